/*
 * Runs the clean step of the scan screen. It gathers the checked entries of the fragment's
 * junkItems and extraItems, stores their paths and summed size in the view model, and empties both
 * lists. From the IO coroutine it asks the view model to delete those paths while a Main block
 * shows the cleaning panel with a count-down of the freed size; after a 1600 ms wait a second Main
 * block subtracts the size from the deep or junk total, refreshes the storage bar and hides the
 * panel.
 */
package app.alsalor.animation

import android.view.View
import app.util.Analytics
import app.util.AppUtils
import app.util.getStorageRatio
import app.util.getStorageUsedRatio
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class DeleteFileJob(private val fragment: AlsaLorScanFragment) {

    /**
     * join waits for the IO job and its child launches on Main, so the caller resumes only after
     * the totals have been updated.
     */
    suspend fun deleteFile(scope: CoroutineScope) {
        val deleteJob = scope.launch(Dispatchers.IO) {
            start()
        }
        deleteJob.join()
    }

    private suspend fun CoroutineScope.start() {

        // Paths and sizes must be read before the lists are cleared below; clearing first would
        // leave selectedPaths empty and selectedSize zero.
        val checkedItemsEmpty = fragment.extraItems.filter { it.isChecked }.map { it.data.path }
        val junkItemsPaths = fragment.junkItems.filter { it.isChecked }.map { it.data.path }
        // Cleared first so paths from an earlier clean do not carry over into this deletion.
        fragment.viewModel.selectedPaths.clear()
        fragment.viewModel.selectedPaths.addAll(junkItemsPaths)
        fragment.viewModel.selectedPaths.addAll(checkedItemsEmpty)

        val checkedItemsJunk = fragment.junkItems.filter { it.isChecked }.sumOf { it.data.size }
        val checkedItemsEmptyApps = fragment.extraItems.filter { it.isChecked }.sumOf { it.data.size }
        // E.g. checked junk totalling 300 and checked extras totalling 200 give a selectedSize of
        // 500, in the units of data.size.
        fragment.viewModel.selectedSize = checkedItemsJunk + checkedItemsEmptyApps
        fragment.extraItems.clear()
        fragment.junkItems.clear()

        // This coroutine runs on IO, so view changes are posted to the main thread.
        launch(Dispatchers.Main) {
            fragment.updateCleanButton()
            fragment.binding?.panelSection?.contentLayout?.visibility = View.VISIBLE
            fragment.binding?.panelSection?.sizeAnimation?.let { lottie ->
                lottie.playLottieDefault(
                    "notify_clean.json"
                )
            }

            fragment.binding?.let { viewBinding ->
                val (value, unit) = AppUtils.formatSize(fragment.viewModel.selectedSize)
                val format = DecimalFormat("0.00")
                // With nothing selected there is no amount to count down, so the panel shows the
                // cleaning text instead.
                if (fragment.viewModel.selectedSize > 0L) {
                    // Counts the formatted value down to zero over 1600 ms, matching the delay
                    // below; each frame writes two decimals and then appends the unit.
                    fragment.launchFloatAnimator(
                        from = value,
                        to = 0f,
                        duration = 1600L,
                        onUpdate = { animVal ->
                            viewBinding.panelSection.sizeText.text = format.format(animVal)
                            viewBinding.panelSection.sizeText.append(unit)
                        }
                    )
                } else {
                    viewBinding.panelSection.sizeText.text = fragment.getString(R.string.cleaning)
                }
            }

            Analytics.logEvent("DEEP_CLEAN_PAGE")
        }

        // Called without waiting for the Main block above, so deletion and the panel animation run
        // side by side.
        fragment.viewModel.deleteSelectedFiles(fragment.viewModel.selectedPaths)
        // Waits as long as the size animation before totals are updated and the panel is hidden.
        delay(1600)

        launch(Dispatchers.Main) {

            // Only the total for the current mode is reduced, e.g. a deepTotal of 1000 minus a
            // selectedSize of 500 leaves 500 to display.
            val (size, unit) = if (fragment.isDeepMode) {
                fragment.viewModel.deepTotal -= fragment.viewModel.selectedSize
                AppUtils.formatSize(fragment.viewModel.deepTotal)
            } else {
                fragment.viewModel.junkTotal -= fragment.viewModel.selectedSize
                AppUtils.formatSize(fragment.viewModel.junkTotal)
            }

            val storageValue = getStorageUsedRatio()
            // Primary progress is the used ratio minus the ratio of the remaining total; secondary
            // progress keeps the full used ratio.
            val storageRatio: Int =
                storageValue - getStorageRatio(if (fragment.isDeepMode) fragment.viewModel.deepTotal else fragment.viewModel.junkTotal)
            fragment.binding?.fullScannedTop?.apply {
                tvJunkScannedSize.text = "$size"
                tvJunkScannedUnit.text = unit
                pbScan.secondaryProgress = storageValue
                pbScan.progress = storageRatio
            }
            fragment.binding?.panelSection?.contentLayout?.visibility = View.GONE
        }
    }
}
