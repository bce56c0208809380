/*
 * Each call creates a new ScanBackCallback bound to the same fragment, exposed as a plain function
 * value.
 */
package app.battery2

import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisScanFragment

class ScanBackCallbackProvider(private val fragment: BatteryAnalysisScanFragment) : () -> ScanBackCallback {
    override fun invoke(): ScanBackCallback = ScanBackCallback(fragment)
}
