package battery2

/**
 * The charging state in a BatteryStatus, one entry for each status value 1 to 4 of
 * app.power.batteryStatus(), in that order.
 */
enum class ChargingStatus {
    CHARGING,
    FULL,
    UNPLUGGED,
    NOT_CHARGING;

    companion object {
        fun of(status: Int): ChargingStatus = values()[status - 1]
    }
}

/** The states under the name some callers give them. */
typealias ChargingState = ChargingStatus
