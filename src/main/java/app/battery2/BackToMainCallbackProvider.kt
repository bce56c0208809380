package app.battery2

import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

class BackToMainCallbackProvider(private val fragment: BatteryAnalysisFragment) {
    /**
     * Each call returns a new callback bound to this fragment.
     */
    operator fun invoke(): BackToMainCallback = BackToMainCallback(fragment)
}
