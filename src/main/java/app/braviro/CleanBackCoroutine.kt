/*
 * After a 300 ms delay, pops the clean fragment's navigation back to MainFragment, keeping it;
 * skipped if no nav controller exists.
 */
package app.braviro

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment
import kotlinx.coroutines.delay

internal suspend fun BraviRoCleanFragment.backAfterDelay() {
    delay(300)
    NavControllerUtils.getNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, inclusive = false)
}
