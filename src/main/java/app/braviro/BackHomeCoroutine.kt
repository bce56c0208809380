/*
 * Waits 300 ms, then pops this fragment's navigation back to MainFragment, keeping MainFragment;
 * does nothing when no nav controller is found.
 */
package app.braviro

import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment
import kotlinx.coroutines.delay

internal suspend fun BoostScannedFragment.backHomeAfterDelay() {
    delay(300)
    NavControllerUtils.getNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, inclusive = false)
}
