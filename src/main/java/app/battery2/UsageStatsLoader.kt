/*
 * Estimates how long the battery would last for each user app used in the past seven days.
 * Foreground sessions are rebuilt from resume and pause events in the usage stats. For every
 * session, the discharge records in the app database give a time per battery level, and the
 * trimmed average of these, multiplied by the current level, is the app's estimate. If no app has
 * any such record, each app's total foreground time is instead compared with the average of all
 * apps and scaled by the battery level manager's estimated durations.
 */
package app.battery2

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.util.BatteryUtils
import app.util.isAppInstalled
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

internal class UsageStatsLoader(
    private val fragment: BatteryAnalysisFragment,
    private val context: Context
) {
    suspend fun getAppAvailableTime(): Map<String, Long> {
        System.currentTimeMillis()

        val eventStats = mutableMapOf<String, MutableList<Pair<Int, Long>>>()

        val usageStatsManager = fragment.requireContext().applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val nowTime = System.currentTimeMillis()
        // The window is the last seven days in milliseconds, and the final 7L makes the product a
        // Long.
        val usageEvents = usageStatsManager.queryEvents(nowTime - 1000 * 3600 * 24 * 7L, nowTime)
        // A single event object is reused and overwritten by every getNextEvent call.
        val usageEvent = UsageEvents.Event()
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(usageEvent)
            var access = eventStats[usageEvent.packageName]
            // Only resume and pause events are kept, per package, in the order they arrive.
            if (usageEvent.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                if (access == null) {
                    access = ArrayList()
                    eventStats[usageEvent.packageName] = access
                }
                access.add(Pair(usageEvent.eventType, usageEvent.timeStamp))
            } else if (usageEvent.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                if (access == null) {
                    access = ArrayList()
                    eventStats[usageEvent.packageName] = access
                }
                access.add(Pair(usageEvent.eventType, usageEvent.timeStamp))
            }
        }

        // Installed, non-system apps other than this one, with their resumed/paused intervals
        val durationStats = mutableMapOf<String, MutableList<Pair<Long, Long>>>()
        // Keeps packages that are neither system nor updated system apps, are installed, and are
        // not this app; a failed flags lookup counts the app as non-system.
        eventStats.filter {
            val isSystemApp = try {
                val flags = context.packageManager.getApplicationInfo(
                    it.key,
                    0
                ).flags
                ((flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) or ((flags and ApplicationInfo.FLAG_SYSTEM) != 0)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            !isSystemApp && isAppInstalled(context, it.key)
                    && it.key != context.packageName
        }.forEach { (key, value) ->
            mutableListOf<Pair<Long, Long>>().also {
                // Pairs each resume with a pause that directly follows it: resume 10, resume 20,
                // pause 30 gives only the session (20, 30).
                value.forEachIndexed { index, usageEvent ->
                    if (usageEvent.first == UsageEvents.Event.ACTIVITY_RESUMED
                        && index+1 < value.size
                        && value[index+1].first == UsageEvents.Event.ACTIVITY_PAUSED) {
                        it.add(Pair(usageEvent.second, value[index+1].second))
                    }
                }
            }.also {
                // Packages without a complete session are dropped.
                if (it.isNotEmpty()) {
                    durationStats[key] = it
                }
            }
        }

        val useTimeStats = mutableMapOf<String, Long>()
        val averageDurationStats = mutableMapOf<String, Long>()

        // Apps with discharge records get an estimate in useTimeStats; the others keep only their
        // foreground total, which is used by the fallback below.
        durationStats.forEach { (key, list) ->
            mutableListOf<Long>().run {
                // Each record with a level drop gives time per level by integer division, for
                // example a span of 600000 over a drop of 2 gives 300000.
                list.forEach { pair ->
                    addAll(
                        App.database.dischargeDao()
                            .queryDischargeBetween(pair.first, pair.second)
                            .filter { item -> item.lastLevel - item.level > 0 }
                            .map { item -> (item.timestamp - item.lastTimestamp) / (item.lastLevel - item.level) }
                    )
                }
                if (isNotEmpty()) {
                    sort()
                    // With 16 or more values, six are removed, which leaves at least ten for the
                    // average.
                    if (size >= 16) {
                        // Drop the three smallest and the three largest values as outliers
                        repeat(3) {
                            removeFirst()
                            removeLast()
                        }
                    }
                    // The estimate is the battery level times the mean, so level 50 and mean
                    // 300000 give 15000000; a NaN or infinite mean counts as 0.
                    useTimeStats[key] = (BatteryUtils.batteryLevel
                            * (average().takeIf { !(it.isInfinite() || it.isNaN()) } ?: 0.0)
                            ).toLong()
                } else {
                    // Total time the app was in the foreground
                    averageDurationStats[key] = list.map { it.second-it.first }.sum()
                }
            }
        }

        System.currentTimeMillis()
        useTimeStats.isEmpty()

        // Without discharge records, scale each app's foreground time against the average one
        var averageDuration: Long = 0
        if (useTimeStats.isEmpty()) {
            // The mean of the foreground totals, by integer division; it is 0 when the map is
            // empty.
            averageDuration =
                if (averageDurationStats.isNotEmpty()) averageDurationStats.values.sum() / averageDurationStats.size else 0L

            val estimatedDuration =
                (BatteryLevelManager.getInstance().estimatedDurations.average()
                    .takeIf { !(it.isInfinite() || it.isNaN()) } ?: 0.0) * BatteryUtils.batteryLevel

            averageDurationStats.forEach { (key, value) ->
                var availableTime: Long = 0

                if (value > 0) {
                    // An app used less than the average gets more time: average 600, total 300 and
                    // estimate 1000 give 2000.
                    availableTime = ((averageDuration * 1.0 / value) * estimatedDuration).toLong()
                }
                // Results above twice the overall estimate are left out, and an app with zero
                // foreground time keeps 0.
                if (availableTime <= estimatedDuration * 2 && key != context.packageName) {
                    useTimeStats[key] = availableTime
                }
            }
        }

        return useTimeStats
    }
}
