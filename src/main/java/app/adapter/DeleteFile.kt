/*
 * Deletes the image tiles the user checked while a panel counts their freed size down to zero. On
 * an IO coroutine it stores the checked paths and their summed size in the view model, then starts
 * a Main child that shows the panel, plays the Lottie and animates the size for 1500 ms. The
 * deletion runs on IO while that animation plays. After a 1500 ms delay a second Main child hides
 * the panel, and join keeps the caller suspended until all of this ends.
 */
package app.adapter

import androidx.core.view.isGone
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun deleteFile(
    scope: CoroutineScope,
    fragment: FCImagesFragment
) {
    scope.launch(Dispatchers.IO) {
        val selectedItems = fragment.adapter.currentList.filter { it.isChecked }
        val selectedFiles = selectedItems.map { it.data.path }
        val viewModel = fragment.viewModel
        // Clearing first means the set holds only this run's checked paths, not those from an
        // earlier call.
        viewModel.selectedPaths.clear()
        viewModel.selectedPaths.addAll(selectedFiles)
        // This is the byte total of the checked tiles, or 0 when none is checked, and it is the
        // value the panel animates from.
        viewModel.selectedSize = fragment.adapter.currentList
            .filter { it.isChecked }
            .sumOf { it.data.size }

        // This is a child of the IO job, so deletion on the next lines starts without waiting for
        // the UI work.
        launch(Dispatchers.Main) {
            fragment.binding?.includedPanel?.contentLayout?.isGone = false

            fragment.binding?.includedPanel?.sizeAnimation?.let {
                it.playLottieDefault("notify_clean.json")
            }

            fragment.binding?.run {
            // formatSize splits the byte total into a number and a unit; the animator counts that
            // number down to 0 in the same unit, shown with two decimals.
            val currentValue = AppUtils.formatSize(viewModel.selectedSize)
                fragment.launchFloatAnimator(
                    from = currentValue.size,
                    to = 0f,
                    duration = 1500,
                    onUpdate = ProgressUpdateListener(
                        this,
                        DecimalFormat("0.00"),
                        currentValue.unit
                    ),
                )
            }
        }

        viewModel.deleteSelectedFiles(viewModel.selectedPaths)
        viewModel.lowerShownTotal(fragment.arguments?.getInt("from_fun"))

        // The wait matches the 1500 ms animation, so the panel stays up until the count has had
        // time to reach zero.
        delay(1500)

        launch(Dispatchers.Main) {
            fragment.binding?.includedPanel?.contentLayout?.isGone = true
        }
    }.join()
}
