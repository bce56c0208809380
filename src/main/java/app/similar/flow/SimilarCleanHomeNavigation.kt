/*
 * After a 300 ms pause, pops the back stack down to MainFragment and keeps MainFragment itself.
 * Nothing happens if no controller is found.
 */
package app.similar.flow

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

class SimilarCleanHomeNavigation(private val fragment: SimilarCleanFragment) {
    suspend fun run() {
        delay(300)
        NavControllerUtils.findController(fragment)?.popBackStackSafely(R.id.MainFragment, false)
    }
}
