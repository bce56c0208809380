/*
 * Appends per-level discharge durations from new entities to the manager's shared list, keeps at
 * most 16, sorts them, then trims values from both ends.
 */
package battery2

fun updateEstimatedDurations(manager: BatteryLevelManager, entities: List<DischargeEntity>) {
    val estimatedDurations = manager.estimatedDurations
    // Only entities past the stored uid that lost level count; e.g. 600000 elapsed over 2 levels
    // gives 300000 per level.
    estimatedDurations.addAll(entities.reversed()
        .filter { it.uid > manager.lastDischargeUid && it.lastLevel - it.level > 0 }
        .map { (it.timestamp - it.lastTimestamp) / (it.lastLevel - it.level) })
    entities.firstOrNull()?.let { manager.lastDischargeUid = it.uid }
    // Trimming from index 0 happens before sorting, so the earliest appended entries are the ones
    // removed.
    if (estimatedDurations.size > 16) repeat(estimatedDurations.size - 16) { estimatedDurations.removeAt(0) }
    estimatedDurations.sort()
    // Drop the smallest and largest values as outliers, more of them the larger the sample
    when (estimatedDurations.size) {
        in 10..12 -> {
            estimatedDurations.removeAt(0)
            estimatedDurations.removeLast()
        }

        in 13..15 -> repeat(2) {
            estimatedDurations.removeAt(0)
            estimatedDurations.removeLast()
        }

        in 16..Int.MAX_VALUE -> repeat(3) {
            estimatedDurations.removeAt(0)
            estimatedDurations.removeLast()
        }
    }
}
