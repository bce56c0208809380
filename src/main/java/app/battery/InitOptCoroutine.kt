package app.battery

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the optimisation once the screen is resumed: the header animation and the four item steps
 * together. When the last step is done, the charge report that opened this screen is told (id
 * 10001) so it shows the optimised state.
 */
class InitOptCoroutine(private val fragment: BatteryOptFragment) {
    suspend fun run() = coroutineScope {
        launch { fragment.batteryOpt(fragment) }
        startBatteryOpt(fragment).join()
        fragment.setFragmentResult("charge_report_key", bundleOf("id" to 10001))
    }
}
