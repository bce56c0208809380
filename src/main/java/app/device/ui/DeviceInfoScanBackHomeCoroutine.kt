package app.device.ui

import util.popBackStackSafely
import nav.NavControllerUtils
import kotlinx.coroutines.delay
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceInfoScanFragment

suspend fun deviceInfoScanBackHomeCoroutine(fragment: DeviceInfoScanFragment) {
    // After 300 ms, return to MainFragment and keep it on the stack.
    delay(300L)
    NavControllerUtils.findNavController(fragment)?.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.MainFragment, false)
}
