package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Starts the four optimization steps side by side and returns the job of the last one.
fun CoroutineScope.startBatteryOpt(fragment: BatteryOptFragment): Job {
    launch { coroutineScope { runOptimization(fragment) } }
    launch { coroutineScope { consumptionOpt(fragment) } }
    launch { coroutineScope { fragment.voltageOpt() } }
    // Only this last job is returned, so a caller waiting on it does not wait for the other three
    // launches.
    return launch { coroutineScope { currentOpt(fragment) } }
}
