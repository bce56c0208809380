/*
 * Handles back presses during the battery scan by showing the fragment's loading dialog. The
 * callback is enabled from construction.
 */
package app.battery2

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisScanFragment

// Scan 返回处理
class ScanBackCallback(private val fragment: BatteryAnalysisScanFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The dialog is shown through the fragment's parent fragment manager.
        fragment.loadingDialog.showSafely(fragment.parentFragmentManager)
    }
}
