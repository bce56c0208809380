/*
 * Runs the fragment's loadUsageData as the body of a suspend call.
 */
package app.battery2

import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

class InitHeardViewContinuation(private val fragment: BatteryAnalysisFragment) {

    suspend fun run() {
        fragment.loadUsageData()
    }
}
