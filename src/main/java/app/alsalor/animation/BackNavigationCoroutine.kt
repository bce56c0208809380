/*
 * Waits 300 ms, then pops the back stack to the main fragment and keeps that fragment on the
 * stack. Nothing happens when no navigation controller is found.
 */
package app.alsalor.animation

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.delay

suspend fun backNavigation(fragment: AlsaLorScanFragment) {
    delay(300L)
    val navController = NavControllerUtils.getNavController(fragment)
    navController?.let {
        navController.popBackStackSafely(R.id.MainFragment, false)
    }
}
