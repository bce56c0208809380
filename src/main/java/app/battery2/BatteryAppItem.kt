/*
 * Holds one app's package name and its estimated available time.
 */
package app.battery2

data class BatteryAppItem(
    val packageName: String,
    val availableTime: Long
) {
    override fun toString(): String =
        "BAUIItem(packageName=$packageName, availableTime=$availableTime)"
}
