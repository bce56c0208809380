/*
 * On back press, logs a scan-return event and then shows the scan screen's dialog, every time.
 */
package app.device.ui

import androidx.activity.OnBackPressedCallback
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoScanFragment

class ScanBackPressCallback(
    private val fragment: DeviceInfoScanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Analytics.logEvent2("BAT_SCAN_RT")
        fragment.scanDialog.showSafely(fragment.parentFragmentManager)
    }
}
