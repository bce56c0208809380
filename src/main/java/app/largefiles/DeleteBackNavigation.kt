/*
 * After a 300 ms pause, pops the delete screen's back stack to MainFragment, or does nothing if no
 * navigation controller is found.
 */
package app.largefiles

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.delay

suspend fun LargeFilesDeleteFragment.DeleteBackNavigation() {
    delay(300L)
    val nav = NavControllerUtils.findNavControllerOrNull(this)
        ?: return
    nav.popBackStackSafely(R.id.MainFragment, false)
}
