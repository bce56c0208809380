/*
 * Obtains storage access for the similar-photo scan and then starts it. It first asks for read and
 * write permission if either is missing. It then checks all-files access on Android 11 and above,
 * or WRITE_EXTERNAL_STORAGE below that. If access is still missing, it asks again through
 * requestPermissionSuspend and awaitStoragePermission. When access is granted, it resets the
 * shared SimilarShareData scan state, lets MediaPicker collect media, and launches
 * SimilarScanCoroutine on the IO dispatcher with the picked list; when refused, it pops back to
 * MainFragment.
 */
package app.similar.flow

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.util.AppFlags
import app.util.findNavController
import app.common.hasReadPermission
import app.common.hasWritePermission
import app.common.requestReadPermission
import app.common.requestWritePermission
import app.similar.SimilarScanCoroutine
import app.similar.SimilarShareData
import app.util.Analytics
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarScanningFragment
import ui.support.ActivityRef
import ui.support.MediaPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun SimilarScanningFragment.requestPermission() {
    if (!hasReadPermission()) {
        requestReadPermission()
    }
    if (!hasWritePermission()) {
        requestWritePermission()
    }
    // On API 30 and above, granted means isExternalStorageManager; below that, it means the
    // WRITE_EXTERNAL_STORAGE runtime grant.
    var granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(
            App.context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED
    }
    if (!granted) {
        // Fails fast when the fragment is no longer attached.
        requireContext()
        val permResult = parentFragmentManager.requestPermissionSuspend()
        // The && short-circuits, so awaitStoragePermission runs only when the suspend request
        // reports success.
        granted = permResult && awaitStoragePermission()
    }
    if (granted) {
        AppFlags.storageGranted = true
        Analytics.logEvent("INT_CHANCE")
        Analytics.logEvent("NAT_CHANCE")
        val fragment = this
        val c = fragment.context
        // If the fragment has detached by now, no reset, scan or navigation happens, although
        // storageGranted is already set.
        if (c != null) {
            // The shared counters and collections are zeroed before picking, so progress and
            // results from an earlier run do not carry into this one.
            val shareData = SimilarShareData.getInstance()
            shareData.firstProgress = true
            shareData.progress.value = 0
            shareData.running = true
            shareData.inBackground = false
            shareData.totalSize = 0L
            shareData.groupSize = 0L
            shareData.processed = 0
            shareData.count = 0
            shareData.duplicateSize = 0L
            shareData.fileCount = 0
            shareData.progress.value = 0
            App.settings.scanRatio.toFloat()
            shareData.groups.clear()
            shareData.results.clear()
            // The cast throws ClassCastException if the fragment's context is not an Activity.
            val ref = ActivityRef(c as Activity)
            MediaPicker(ref, 1).apply {
                options.errorOnFatelError = false
            }.pick { list ->
                // The scan outlives this page, so it runs in its own scope; its job is kept to be
                // cancelled when the user leaves.
                shareData.job = MainScope().launch(Dispatchers.IO) {
                    SimilarScanCoroutine(shareData, list, c).execute()
                }
            }
        }
    } else {
        findNavController()?.popBackStackSafely(R.id.MainFragment, false)
    }
}
