/*
 * Runs the clean step for the audio list inside one IO coroutine. First it records the checked
 * rows' paths and total byte size in the shared view model. Next it starts a 1.5-second header
 * animation on the main thread that counts the size down to zero. It then deletes the recorded
 * paths and lowers the shown total using the from_fun argument. Finally it waits 1.5 seconds and
 * hides the header. The caller suspends until all of this finishes.
 */
package obtadex.ui

import android.view.View
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment
import java.text.DecimalFormat

class DeleteFileJob(private val fragment: FCAudioFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // ——— chuẩn bị file cần xóa ———
        val deleteJob = scope.launch(Dispatchers.IO) {
            // Only checked rows contribute paths, read from the adapter's current list.
            val selectedPaths = fragment.adapter.currentList
                .asSequence()
                .filter { it.isChecked }
                .map { it.data.path }
                .toList()
            // The shared collection is cleared before refilling so earlier selections don't carry
            // over. deleteSelectedFiles below reads this same collection.
            fragment.viewModel.selectedPaths.apply {
                clear()
                addAll(selectedPaths)
            }

            // Sums the checked rows' sizes, e.g. checked files of 2000 and 3000 bytes give 5000.
            // The animation's start value is formatted from this total.
            var bytesToDelete = 0L
            for (item in fragment.adapter.currentList) {
                if (item.isChecked) bytesToDelete += item.data.size
            }
            fragment.viewModel.selectedSize = bytesToDelete

            // ——— animate UI ———
            launch(Dispatchers.Main) {
                // This Main launch runs alongside the deletion below; it is not guaranteed to
                // finish first.
                fragment.binding?.headerPanel?.contentLayout?.visibility = View.VISIBLE
                fragment.binding?.headerPanel?.sizeAnimation?.playLottieDefault("notify_clean.json")
                fragment.binding?.let { binding ->
                    val startValue = AppUtils.formatSize(fragment.viewModel.selectedSize)
                    // startValue splits the size into a number and a unit. The animator moves the
                    // number to 0 over 1500 ms, and SizeTextUpdater keeps the unit text fixed.
                    val format = DecimalFormat("0.00")
                    fragment.launchFloatAnimator(
                        from = startValue.size,
                        to = 0f,
                        duration = 1500,
                        onUpdate = SizeTextUpdater(
                            binding = binding,
                            formatter = format,
                            sizeText = startValue.unit
                        )
                    )
                }
            }

            // ——— thực sự xóa ———
            fragment.viewModel.deleteSelectedFiles(fragment.viewModel.selectedPaths)
            // Without fragment arguments, null is passed.
            fragment.viewModel.lowerShownTotal(fragment.arguments?.getInt("from_fun"))

            // ——— chờ ———
            delay(1500)
            // The header hides 1500 ms after deletion returns, matching the animation length.
            launch(Dispatchers.Main) {
                fragment.binding?.headerPanel?.contentLayout?.visibility = View.GONE
            }
        }
        // join returns only after the IO job and both of its Main child launches have completed.
        deleteJob.join()
    }
}
