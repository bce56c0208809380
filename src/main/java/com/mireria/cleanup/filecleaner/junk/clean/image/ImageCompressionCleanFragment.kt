/*
 * Shows the finishing screen after image compression and then hands off to the result screen. When
 * started, unless startType is 3, a background IO job saves each compressed copy to the gallery,
 * deletes the original from MediaStore when startType is 1, and asks the media scanner to rescan
 * the originals' paths. Meanwhile the main flow plays a clean animation counting compressSize down
 * over three seconds, then calls startOk. startOk shows a finished Lottie, logs an event and
 * navigates on with from_type 9. Navigation does not wait for the IO job.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.util.playSvgaDefault
import android.content.ContentUris
import android.media.MediaScannerConnection
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.AdPageBinding
import app.dialog.PermissionSheetDialog
import app.imagecompress.CleanBackCallbackFactory
import app.imagecompress.SizeTextFormatter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.NavControllerUtils
import app.photo.PhotoFile
import app.junk.scan.SharedViewModel
import app.util.Analytics
import app.util.AppUtils
import app.util.MediaStoreSaver
import app.util.launchFloatAnimator
import app.util.navigateSafely
import app.util.playLottie
import app.util.playSvga

class ImageCompressionCleanFragment : Fragment() {
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Defaults to 2, but onCreate overwrites it whenever arguments exist; Bundle.getInt gives 0 if
     * "start_type" is absent.
     */
    var startType = 2
    val permissionSheet: PermissionSheetDialog by lazy {
        PermissionSheetDialog().apply {
            this.onResult = ToMainFragmentAction
        }
    }
    var isRunning = true
    /**
     * Set in onCreateView and cleared in onDestroyView, so every UI step goes through binding? and
     * does nothing once the view is gone.
     */
    private var binding: AdPageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startType = it.getInt("start_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AdPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolBar?.backBtn?.setOnClickListener {
            findNavController().popBackStack()
        }

        val callback = lazy(CleanBackCallbackFactory(this))
        // Tied to viewLifecycleOwner, so the back callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback.value
        )
        // The block runs once the fragment is started and suspends while it is stopped.
        lifecycleScope.launchWhenStarted {
            if (startType != 3) {
                // Replace originals with their compressed copies in the background
                lifecycleScope.launch(Dispatchers.IO) {
                    // The type is copied once, so the whole loop uses one value.
                    val type = startType
                    val uris = mutableListOf<String>()
                    // Each pair is skipped when both paths match, since there is no separate copy
                    // to save, or when the first item's mediaId is negative, since there is no
                    // MediaStore row to delete.
                    viewModel.photoPairsSnapshot.forEach { pair ->
                        if (pair.first.path == pair.second.path) return@forEach
                        if (pair.first.mediaId < 0) return@forEach
                        try {
                            val file = File(pair.second.path)
                            // Screenshots get their own gallery folder, apart from other photos.
                            val dir = if (pair.first is PhotoFile.ScreenshotFile) {"Compressor_Screenshots"} else "PhotoCompressor"

                            MediaStoreSaver.saveToGallery(
                                file,
                                App.getContext(),
                                file.name,
                                dir
                            )
                            // The original goes only once its copy is saved: a save that throws keeps it.
                            if (type == 1) {
                                val id = pair.first.mediaId
                                ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id
                                ).let {
                                    App.getContext().contentResolver.delete(it, null, null)
                                }
                            }
                            // The original's path is recorded even when type is not 1, so the
                            // rescan covers kept originals as well as deleted ones.
                            uris.add(pair.first.path)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // This runs after every pair is handled, even when the list is empty.
                    MediaScannerConnection.scanFile(App.getContext(), uris.toTypedArray(), null, null)
                }
                // This runs in parallel with the IO job above, not after it.
                runCleanAnimation(viewModel.compressSize)
            } else {
                startOk()
            }
        }
    }

    /**
     * Counts the formatted size down to 0.0 over 3000 ms; for example, if formatSize gives 12.5
     * with its unit, the label falls from 12.5 to 0.
     */
    private suspend fun runCleanAnimation(size: Long) {
        try {
            binding?.apply {
                sgClean.visibility = View.VISIBLE
                sgClean.playSvgaDefault("storage_clean.svga")
            }
            val formartSize = AppUtils.formatSize(size)
            binding?.apply {
                tvCleanSize.text = formartSize.toString()
                this@ImageCompressionCleanFragment.launchFloatAnimator(formartSize.size, 0.0f, 3000, onUpdate = SizeTextFormatter(this, formartSize.unit))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The delay sits outside the try, so startOk is still reached if the animation setup
        // throws, and the wait matches the 3000 ms animator.
        delay(3000)
        startOk()
    }

    suspend fun startOk() {
        // A null binding skips the whole block, including the event and the navigation.
        binding?.let { binding ->
            isRunning = false
            binding.tvCleanSize.visibility = View.GONE
            binding.titleText.text = getString(R.string.finished)
            binding.toolBar.visibility = View.INVISIBLE
            binding.lottieView.visibility = View.VISIBLE
            binding.sgClean.visibility = View.GONE
            binding.lottieView.playLottie("ok.json", 1)
            // The pause lets the ok animation play before the screen changes.
            delay(1600)
            Analytics.logEvent2("COM_COMLETE")
            // If no NavController is found, the safe call skips navigation.
            NavControllerUtils.findNavController(this)?.navigateSafely(
                R.id.action_ImageCompressionCleanFragment_to_ResultFragment,
                args = bundleOf("from_type" to 9)
            )
        }
    }
}
