/*
 * Groups three Long values named second, minute and hour.
 */
package app.util

data class BatteryTimeSpec(
    val second: Long,
    val minute: Long,
    val hour: Long,
)
