/*
 * Enabled from creation, it consumes each back press and shows the permission dialog only while a
 * start is pending.
 */
package app.largefiles

import androidx.activity.OnBackPressedCallback

class ScanFragmentBackCallback(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Otherwise the press is still consumed, with no visible effect.
        if (!fragment.startPending) {
            return
        }
        fragment.permissionDialog.showSafely(fragment.parentFragmentManager)
    }
}
