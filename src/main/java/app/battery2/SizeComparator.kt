/*
 * Sorts BatteryAppItem values by availableTime in ascending order; equal times compare as 0.
 */
package app.battery2

import java.util.Comparator

class SizeComparator : Comparator<BatteryAppItem> {
    override fun compare(first: BatteryAppItem, second: BatteryAppItem): Int {
        return first.availableTime.compareTo(second.availableTime)
    }

}
