package app.power

import android.content.Intent
import android.os.BatteryManager

/**
 * The charging state of an ACTION_BATTERY_CHANGED intent as the status values battery2's
 * BatteryLevelManager works with: 1 charging, 2 full while plugged in, 3 unplugged, 4 plugged in but
 * not charging (or unknown).
 */
fun Intent.batteryStatus(): Int {
    val plugged = getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
    return when {
        plugged == 0 -> 3
        getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING -> 1
        getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL -> 2
        else -> 4
    }
}
