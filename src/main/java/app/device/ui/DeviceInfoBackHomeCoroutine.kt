/*
 * Returns from the device-info screen to MainFragment after a 300 ms pause, keeping MainFragment
 * on the back stack.
 */
package app.device.ui

import app.util.popBackStackSafely
import app.util.NavControllerUtils
import kotlinx.coroutines.delay
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoFragment

suspend fun deviceInfoBackHomeCoroutine(fragment: DeviceInfoFragment) {
    delay(300L)
    NavControllerUtils.findNavController(fragment)?.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.MainFragment, false)
}
