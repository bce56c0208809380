/*
 * Deletes the files checked in DownloadBeanHolder.beans for the download fragment while animating
 * the freed size down to zero. deleteFile runs deleteJob on Dispatchers.Default and joins it.
 * Because join also waits for child coroutines, the caller resumes only after the main-thread
 * steps have run. deleteJob fills the view model's selection and size, starts the count-down on
 * Main, deletes, and waits 1600 ms to match the animation. Only then does it hide the panel and
 * refresh the list.
 */
package app.clean.files

import androidx.core.view.isVisible
import app.util.AppUtils
import app.util.launchFloatAnimator
import app.util.playLottieDefault
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.deleteFile(deleFile:FCDownloadFragment){
    this.launch(Dispatchers.Default) {
        deleteJob(deleFile)
    }.join()
}

private suspend fun CoroutineScope.deleteJob(deleFile:FCDownloadFragment){
    val listDeleteFile = ArrayList<String>(DownloadBeanHolder.beans.filter { it.isChecked }.map { it.path })
    val fromType = FCDownloadFragment.DEFAULT_FROM_TYPE
    // Cleared first so paths from an earlier run are not deleted again.
    deleFile.viewModel.selectedPaths.clear()

    deleFile.viewModel.selectedPaths.addAll(listDeleteFile)

    // Example: checked sizes 300 and 700 give 1000. It is set before the Main launch below, which
    // reads it.
    deleFile.viewModel.selectedSize = DownloadBeanHolder.beans.filter { it.isChecked }.sumOf { it.size }
    launch(Dispatchers.Main) {
        showCleanResult(deleFile)
    }
    deleFile.viewModel.deleteSelectedFiles(deleFile.viewModel.selectedPaths)
    deleFile.viewModel.lowerShownTotal(deleFile.arguments?.getInt("from_fun"))
    delay(1600)
    launch(Dispatchers.Main) {
        hideProgress(deleFile)
    }
}

private fun showCleanResult(deleteFile:FCDownloadFragment){
    deleteFile.binding?.apply {
        val size = AppUtils.formatSize(deleteFile.viewModel.selectedSize)
        deleteFile.launchFloatAnimator(size.size, 0f, 1600, onUpdate = SizeLabelUpdater(this, DecimalFormat("0.00"), size.unit))
        headerPanel.contentLayout.isVisible = true
        headerPanel.sizeAnimation.run {
            playLottieDefault("notify_clean.json")
        }
    }
}

private fun hideProgress(deleteFile:FCDownloadFragment) {
    deleteFile.binding?.apply {
        headerPanel.contentLayout.isVisible = false
    }
    deleteFile.adapter?.notifyDataSetChanged()
}
