/*
 * After a 300 ms pause, pops the scan fragment's back stack toward MainFragment.
 */
package app.braviro

import app.util.findNavControllerOrNull
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment
import kotlinx.coroutines.delay

class BraviRoScanBackHome(
    private val fragment: BraviRoScanFragment,
) {
    suspend fun execute() {
        delay(300)
        // Does nothing if the fragment has no nav controller.
        fragment.findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
    }
}
