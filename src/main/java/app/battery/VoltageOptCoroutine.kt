package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptItemView
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

suspend fun BatteryOptFragment.voltageOpt(): BatteryOptItemView? {
    // Without a view binding or its voltage item, nothing runs and null is returned.
    val local = binding ?: return null
    val item = local.batteryItemTwo ?: return null

    // Reads the battery voltage file; the parsed value is not used further.
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/sys/class/power_supply/battery/batt_vol"))
        val line = reader.readLine()
        line?.toIntOrNull()
        reader.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            // Closes the reader on every path, including when reading throws; closing it twice has
            // no effect.
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    item.showScanning()
    val resultDelay = durations[2] as Long
    item.showProcessing(resultDelay)
    item.updateStatus(item, 3)
    return item
}
