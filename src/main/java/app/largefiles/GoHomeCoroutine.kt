/*
 * After a 300 ms delay, pops the back stack to the main screen and leaves it on top. It does
 * nothing if no nav controller is found or if the scope is cancelled during the delay.
 */
package app.largefiles

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.GoHomeCoroutine(fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment) {
    delay(300)
    NavControllerUtils.getNavController(fragment)?.let { navController ->
        navController.popBackStackSafely(com.mireria.cleanup.filecleaner.junk.clean.R.id.MainFragment, false)
    }
}
