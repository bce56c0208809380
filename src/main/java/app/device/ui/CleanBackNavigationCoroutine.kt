/*
 * Waits 300 ms, then pops the clean screen's back stack down to MainFragment, which stays on the
 * stack.
 */
package app.device.ui

import app.util.popBackStackSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment

suspend fun cleanBackNavigationCoroutine(fragment: DeviceCleanFragment) {
    // Suspends, so if the calling scope is cancelled during the wait, no navigation happens.
    kotlinx.coroutines.delay(300L)
    NavControllerUtils.findNavController(fragment)?.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.MainFragment, false)
}
