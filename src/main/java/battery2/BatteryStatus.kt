/*
 * Battery snapshot pairing charging status and level with an hour-minute time.
 */
package battery2

data class BatteryStatus(val chargingStatus: ChargingStatus, val level: Int, val hour: Long, val minute: Long)
