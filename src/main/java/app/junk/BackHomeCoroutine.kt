/*
 * Waits 300 ms, then pops the fragment's navigation back stack to the main destination; if no
 * navigation controller is found, nothing happens.
 */
package app.junk

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment
import kotlinx.coroutines.delay

suspend fun backHomeCoroutine(fragment: JunkScanFragment) {
    delay(300L)
    // Return to home screen
    fragment.let {
        NavControllerUtils.getNavController(fragment)?.apply {
            this.popBackStackSafely(R.id.MainFragment, false)
        }
    }
}
