/*
 * Creates a fresh ScanBackPressCallback for the given scan fragment whenever invoked.
 */
package app.device.ui

import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoScanFragment

class ScanBackPressCallbackFactory(
    private val fragment: DeviceInfoScanFragment
) : () -> ScanBackPressCallback {
    override fun invoke(): ScanBackPressCallback {
        return ScanBackPressCallback(fragment)
    }
}
