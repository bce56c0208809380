/*
 * Each call creates a new BackToMainCallback bound to the same fragment, exposed as a plain
 * function value.
 */
package app.battery2

import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

class BackToMainCallbackProvider(private val fragment: BatteryAnalysisFragment) : () -> BackToMainCallback {
    override fun invoke(): BackToMainCallback = BackToMainCallback(fragment)
}
