package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptItemView

// The optimisation steps besides voltageOpt, in its form: scan, process for the step's duration,
// then append the measured value (updateStatus kind) to the row's title.

suspend fun runOptimization(fragment: BatteryOptFragment): BatteryOptItemView? {
    val item = fragment.binding?.batteryItemFour ?: return null
    item.showScanning()
    item.showProcessing(fragment.durations[0])
    item.updateStatus(item, 1)
    return item
}

suspend fun consumptionOpt(fragment: BatteryOptFragment): BatteryOptItemView? {
    val item = fragment.binding?.batteryItemOne ?: return null
    item.showScanning()
    item.showProcessing(fragment.durations[1])
    item.updateStatus(item, 2)
    return item
}

suspend fun currentOpt(fragment: BatteryOptFragment): BatteryOptItemView? {
    val item = fragment.binding?.batteryItemThree ?: return null
    item.showScanning()
    item.showProcessing(fragment.durations[3])
    item.updateStatus(item, 4)
    return item
}
