package app.util

import android.content.IntentFilter
import android.os.BatteryManager
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * Battery Utilities
 */
object BatteryUtils {
    
    private val manager = App.getContext().getSystemService("batterymanager") as BatteryManager
    
    @JvmStatic
    /** The battery level under the property name some callers read. */
    val batteryLevel: Int
        @JvmName("batteryLevelNow") get() = getBatteryLevel()

    fun getBatteryLevel(): Int {
        var level = manager.getIntProperty(4)
        // MIN_VALUE or 0 counts as no reading, so the value comes from the broadcast instead.
        if (level != Integer.MIN_VALUE && level != 0) return level
        
        // Fall back to the sticky battery broadcast
        val battStat = App.getContext().registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        val levelVal = battStat?.getIntExtra("level", -1) ?: -1
        val scaleVal = battStat?.getIntExtra("scale", -1) ?: -1
        // For example, level 45 and scale 50 give 90.
        return (levelVal * 100.0 / scaleVal).toInt()
    }
}
