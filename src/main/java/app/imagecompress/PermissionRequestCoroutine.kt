/*
 * Gates the image-compression scan on storage access, then runs a fixed four-second scan screen.
 * When the first check fails, a suspending request is made and combined with
 * awaitStoragePermission. With access, a block that runs only while resumed animates progress,
 * starts the view model's scan and shows each photo path that photoSignalLive reports. After the
 * wait and the scan config dialog, isBound, set by that observer, picks the clean screen or the
 * info screen. Without access the back stack returns to the main fragment.
 */
package app.imagecompress

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.junk.scan.requestStoragePermission
import app.util.AppFlags
import app.util.findNavController
import app.util.SubscriptionTimer
import app.util.launchIntAnimator
import app.util.navigateSafely
import app.util.playLottieDefault
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun permissionRequestCoroutine(fragment: ImageCompressionScanFragment) {
    // API 30 and above check all-files access; older releases check the legacy write permission
    // against the application context.
    val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(
            App.context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The || short-circuits, so the request below runs only when the check above failed, and both
    // of its parts must return true.
    val hasStoragePermission = hasPermission || run {
        // Throws if the fragment is no longer attached, before any request is made.
        fragment.requireContext()
        fragment.parentFragmentManager.requestPermissionSuspend() && fragment.awaitStoragePermission()
    }

    if (hasStoragePermission) {
        AppFlags.isHaveScan = true

        // When the binding is null nothing below runs, so there is neither a scan nor any
        // navigation.
        fragment.binding?.let { binding ->
            fragment.lifecycleScope.launchWhenResumed {
                binding.lottieView.playLottieDefault("image_compress_scan.json")
                binding.scanView.tipsTv.setText(fragment.getString(R.string.scanning_gallery))
                // Counts from 0 to 1000 over 4000 ms, which matches the delay(4000L) further down.
                fragment.launchIntAnimator(0, 1000, 4000L) { progress ->
                    fragment.binding?.apply {
                        scanView.progressBar.progress = progress
                        // Tenths become a percentage, so 537 is shown as 53%.
                        scanView.proTv.text = "${progress / 10}%"
                    }
                }.start()
                fragment.viewModel.requestStoragePermission(fragment)
                fragment.viewModel.photoSignalLive.observe(fragment.viewLifecycleOwner) { items ->
                    if (items.isNotEmpty()) {
                        fragment.binding?.apply {
                            fragment.isBound = false
                            // The list is non-empty here, so this never divides by zero; 5 photos
                            // give 800 ms per path.
                            val interval = 4000L / items.size
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                items.forEach { photo ->
                                    withContext(Dispatchers.Main) {
                                        scanView.pathName.text = photo.path
                                        delay(interval)
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty report leaves isBound true, which later sends the user to the
                        // clean screen.
                        fragment.isBound = true
                    }
                }
                // Waits for the animation's full length, however early the scan reports.
                delay(4000L)
                // Suspends until the scan config dialog completes, before any navigation.
                fragment.lazyScanConfig.value.showAndAwait()
                SubscriptionTimer.markPollTime()

                // Reads the value from the last report; with no report at all, the earlier isBound
                // value decides.
                if (fragment.isBound) {
                    fragment.findNavController()?.navigateSafely(
                        R.id.action_ImageCompressionScanFragment_to_ImageCompressionCleanFragment,
                        bundleOf("start_type" to 2)
                    )
                } else {
                    fragment.findNavController()?.navigateSafely(
                        R.id.action_ImageCompressionScanFragment_to_ImageCompressionInfoFragment
                    )
                }
            }
        }
    } else {
        // Without access, pops back to MainFragment and keeps it on the stack.
        fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
    }
}
