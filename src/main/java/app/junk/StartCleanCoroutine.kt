package app.junk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.junk.scan.SharedViewModel
import app.ui.binding.SvgaAdScreenBinding
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playSvga
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The clean itself: deletes the checked junk rows of the last scan while the clean animation plays
 * and the size counts down, records the cleaned size for the result screen, then finishes.
 */
class StartCleanCoroutine(
    private val fragment: MireRiaFragment,
    private val binding: SvgaAdScreenBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ViewModelProvider(fragment.requireActivity())[SharedViewModel::class.java]
        // Only the checked file rows: group titles and the closing divider row hold no path.
        val cleanList = JunkRepository.items.filter { it.isChecked }.filter(JunkNotGroupedFilter)
        val cleanSize = cleanList.sumOf { it.size }
        viewModel.mireRiaSize = cleanSize

        binding.animationView.visibility = View.GONE
        binding.svgaView.visibility = View.VISIBLE
        binding.svgaView.playSvga("storage_clean.svga")
        binding.titleText.text = fragment.getString(R.string.cleaning)
        binding.footerText.text = AppUtils.formatSize(cleanSize).toString()

        // The files go on IO while the size counts down to zero on screen.
        val deleteJob = scope.launch(Dispatchers.IO) {
            viewModel.deleteFiles(cleanList.map { it.path })
        }
        fragment.launchFloatAnimator(cleanSize.toFloat(), 0f, CLEAN_DURATION) { current ->
            binding.footerText.text = AppUtils.formatSize(current.toLong()).toString()
        }
        delay(CLEAN_DURATION)
        deleteJob.join()
        JunkRepository.items.removeAll(cleanList)
        // What was deleted no longer counts as junk found.
        viewModel.junkSize = (viewModel.junkSize - cleanSize).coerceAtLeast(0L)
        binding.svgaView.stopAnimation()
        fragment.finishCleaning()
    }

    companion object {
        private const val CLEAN_DURATION = 3000L
    }
}
