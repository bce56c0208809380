/*
 * Logs the battery button click and then moves from the device-info screen to the clean screen.
 */
package app.device.ui

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoFragment

suspend fun deviceInfoBatteryClickCoroutine(fragment: DeviceInfoFragment) {
                    Analytics.logEvent2("BAT_BUTT_CLK")
                    val navController = NavControllerUtils.findNavController(fragment)
                    // If no NavController is found, nothing navigates, but the click has already
                    // been logged.
                    navController?.navigateSafely(R.id.action_DeviceInfoFragment_to_DeviceCleanFragment)
}
