/*
 * Estimates screen-off battery time: average milliseconds per percent from recent discharge rows,
 * times the current level.
 */
package com.mireria.cleanup.filecleaner.junk.clean.receiver

import app.util.BatteryTimeSpec
import app.util.BatteryUtils
import app.util.splitDuration
import com.mireria.cleanup.filecleaner.junk.clean.App

object BatteryLevelManager {

    suspend fun getScreenOffAvailableTime(): BatteryTimeSpec {

        // Each sample is ms per percent, e.g. 600,000 ms over a 2-point drop gives 300,000; rows
        // without a drop are skipped, avoiding division by zero.
        var timeList = App.database.dischargeDao().queryDischargeEntities(26)
            .filter { it.lastLevel - it.level > 0 }
            .map { (it.timestamp - it.lastTimestamp) / (it.lastLevel - it.level) }.toMutableList()
        timeList.sort()
        if (timeList.size >= 16) {
            // drop the three shortest and the three longest samples
            for (i in 0 until 3) {
                timeList.removeFirst()
                timeList.removeLast()
            }
        }

        var averageTimeValue = timeList.average()
        // Empty input averages to NaN, so having no samples gives zero time.
        if (averageTimeValue.isInfinite() || averageTimeValue.isNaN()) averageTimeValue = 0.00
        return (BatteryUtils.getBatteryLevel() * averageTimeValue).toLong().splitDuration()
    }
}
