/*
 * Waits 300 ms, then asks the fragment's nav controller to pop back to MainFragment; if no
 * controller is found, nothing happens.
 */
package app.junk

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

suspend fun backHomeCoroutine2(fragment: MireRiaFragment) {
    delay(300L)
    val navController = NavControllerUtils.findNavController(fragment)
    navController?.popBackStackSafely(R.id.MainFragment, false)
}
