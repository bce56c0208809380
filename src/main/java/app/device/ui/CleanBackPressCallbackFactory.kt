/*
 * Builds a new CleanBackPressCallback bound to the given clean fragment on each call.
 */
package app.device.ui

import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment

class CleanBackPressCallbackFactory(
    private val fragment: DeviceCleanFragment
) : () -> CleanBackPressCallback {
    override fun invoke(): CleanBackPressCallback {
        return CleanBackPressCallback(fragment)
    }
}
