/*
 * A back-press callback, enabled from creation, that replaces default back navigation by showing
 * the scan fragment's permission dialog through its parent fragment manager.
 */
package drasavio

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment.AppMonitorScanFragment

class BackPressCallback(
    private val fragment: AppMonitorScanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.permissionDialog.showSafely(fragment.parentFragmentManager)
    }
}
