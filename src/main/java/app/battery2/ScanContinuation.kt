/*
 * Runs the scan fragment's runScan as the body of a suspend call.
 */
package app.battery2

import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisScanFragment

class ScanContinuation(private val fragment: BatteryAnalysisScanFragment) {

    suspend fun run() {
        fragment.runScan()
    }

}
