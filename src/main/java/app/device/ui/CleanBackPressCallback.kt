/*
 * Handles back presses on the clean screen by showing the fragment's cleanJob dialog while
 * cleaning is running.
 */
package app.device.ui

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment

class CleanBackPressCallback(
    private val fragment: DeviceCleanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The callback starts enabled, so when not cleaning the back press is still taken here and
        // nothing happens.
        if (fragment.isCleaning) {
            fragment.cleanJob.showSafely(fragment.parentFragmentManager)
        }
    }
}
