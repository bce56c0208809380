/*
 * Pushes a scan progress value into both the percent label and the progress bar.
 */
package app.device.ui

import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView

class ScanProgressUpdater(
    private val scanView: ScanView
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Integer division drops the last digit, so a progress of 735 shows "73%".
        scanView.proTv.text = "${progress / 10}%"
        scanView.progressBar.progress = progress
    }
}
