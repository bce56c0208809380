/*
 * Shows a progress screen while the photos chosen in the shared view model are compressed, then
 * opens the pair screen with each original and its result. Progress runs from 0 to 1000 and is
 * shown as a tenth of that in percent. Results come in one pair at a time from the compressor's
 * channel. A result that does not shrink by more than 100 bytes is swapped for a copy of the
 * original, and the finished list replaces the pairs in the view model before navigating.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.SettingsClickListener
import app.imagecompress.CompressBackCallbackFactory
import app.imagecompress.PhotoCompressor
import app.junk.scan.SharedViewModel
import app.photo.PhotoFile
import app.ui.binding.AdScanBinding
import app.util.Analytics
import app.util.launchIntAnimator
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import app.util.NavControllerUtils.findNavController

class ImageCompressionCompressFragment : Fragment() {
    /**
     * Cleared in onDestroyView, so every UI update goes through a null-safe call and does nothing
     * once the view is gone.
     */
    private var binding: AdScanBinding? = null

    /**
     * Scoped to the activity, so the selected images this screen reads and the pairs it writes are
     * the same ones the pair screen sees.
     */
    private val viewModel: SharedViewModel by activityViewModels()

    companion object {
        // 初始进度值
        const val INITIAL_STATE = 0
    }

    // 压缩后没有变小，或只小了不超过 100 字节
    private fun isWithinTolerance(originalSize: Long, processedSize: Long): Boolean {
        // For example, 5000 bytes down to 4950 is a 50-byte saving, which counts as no gain, so
        // the original is kept.
        return originalSize <= processedSize || originalSize - processedSize <= 100
    }

    /**
     * A photo that does not get smaller keeps its original: the result is the original path and
     * size, so it saves nothing and the clean page leaves it as it is.
     */
    private fun adjustPhoto(photoFile: PhotoFile): PhotoFile {
        return PhotoFile(
            photoFile.path,
            photoFile.size,
            photoFile.parentFolderName,
            photoFile.mediaId
        )
    }

    private fun navigateToPairFragment() {
        // If no controller is found, nothing happens and the screen stays where it is.
        val navController = findNavController(this)
        navController?.let {
            it.navigateSafely(R.id.action_ImageCompressionCompressionFragment_to_ImageCompressionPairFragment)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_image_compression_compression, container, false)
        binding = AdScanBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(SettingsClickListener(this, 1))
        val backCallback by lazy(CompressBackCallbackFactory(this))
        // Registered with the view's lifecycle, so the back handler is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        Analytics.logEvent2("COM_CLEAN_PAGE")
        try {
            // Compression starts only once the fragment is started, and the coroutine is tied to
            // the fragment's lifecycle.
            lifecycleScope.launchWhenStarted {
                compressPhotosAndNavigate()
            }
        } catch (e: Exception) {
        }
    }

    // 更新进度条和百分比文本
    private fun updateProgress(progress: Int) {
        binding?.scanView?.apply {
            progressBar.progress = progress
            proTv.text = "${progress / 10}%"
        }
    }

    /**
     * Declared on CoroutineScope so the compressor is given the running coroutine's scope.
     * consumeEach cancels the channel when the loop ends or fails.
     */
    private suspend fun CoroutineScope.compressPhotosAndNavigate() {
        binding?.let { it.scanView.tipsTv.text = getString(R.string.compressing) }
        val photoFiles = viewModel.selectedImages

        val totalItems = photoFiles.size
        // Fewer than 10 photos: progress moves in random steps and an animation fills the bar to
        // the end.
        if (totalItems < 10) {
            var progress = INITIAL_STATE

            binding?.scanView?.let {
                progress += (1..50).random()
                updateProgress(progress)
            }
            val compressedFiles = mutableListOf<Pair<PhotoFile, PhotoFile>>()
            PhotoCompressor.compressPhotos(
                this,
                requireContext(),
                photoFiles
            ).consumeEach { pair ->
                val (originalFile, compressedFile) = pair
                if (isWithinTolerance(originalFile.size, compressedFile.size)) {
                    compressedFiles.add(originalFile to adjustPhoto(originalFile))
                } else {
                    compressedFiles.add(pair)
                }

                binding?.scanView?.let {
                    // Each result adds 1 to 50. With up to 9 photos plus the first step, progress
                    // stays between 1 and 500 before the animation.
                    progress += (1..50).random()
                    updateProgress(progress)
                }
            }

            // 处理进度超过 1000 的情况，将进度调整到 1000
            if (progress > 1000) {
                progress = 1000
            }

            val animationStartProgress = progress // 保存当前进度

            // 计算动画持续时间
            val duration = abs(1000 - animationStartProgress) * 2L

            val valueAnimator = this@ImageCompressionCompressFragment.launchIntAnimator(
                animationStartProgress, // 动画起点为当前进度
                1000,                  // 动画终点为1000（满进度）
                duration
            ) { value ->
                updateProgress(value)
            }

            valueAnimator.start()
            // Clearing first means results from an earlier run are replaced, not appended to.
            viewModel.compressedPhotoPairs.clear()
            viewModel.compressedPhotoPairs.addAll(compressedFiles)
            delay(2000)
            navigateToPairFragment()
            return
        }

        binding?.scanView?.let {
            // One photo's share of 1000. With 20 photos the step is 50, so the first value is
            // random from 1 to 50. With more than 1000 photos the step is under 1, so it starts at
            // 1.
            val step = 1.0f / photoFiles.size * 1000
            val initialProgress = if (step > 1.0f) {
                (1..step.toInt()).random()
            } else {
                1
            }
            updateProgress(initialProgress)
        }

        // 计算每个item的平均间隔，不小于0
        val avgInterval = when (totalItems) {
            in Int.MIN_VALUE..2 -> 1000L // 不超过2个文件：1000ms/项
            else -> {
                // With 20 photos and a base of 2500, each result waits 125 ms.
                val base = Random.nextLong(2000, 3000)
                (base / totalItems).coerceAtLeast(0)
            }
        }

        val compressedFiles = mutableListOf<Pair<PhotoFile, PhotoFile>>()
        PhotoCompressor.compressPhotos(
            this,
            requireContext(),
            photoFiles
        ).consumeEach { pair ->
            val (originalFile, compressedFile) = pair
            if (isWithinTolerance(originalFile.size, compressedFile.size)) {
                compressedFiles.add(originalFile to adjustPhoto(originalFile))
            } else {
                compressedFiles.add(pair)
            }


            delay(avgInterval)
            // Based on results received so far. For example, 7 of 20 gives 350, shown as 35%, and
            // the last result gives exactly 1000.
            val currentProgress = (compressedFiles.size.toFloat() / photoFiles.size * 1000).roundToInt()
            updateProgress(currentProgress)
        }

        viewModel.compressedPhotoPairs.clear()
        viewModel.compressedPhotoPairs.addAll(compressedFiles)
        navigateToPairFragment()
    }
}
