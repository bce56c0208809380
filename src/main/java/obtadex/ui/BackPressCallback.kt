/*
 * Back-press handler for the audio fragment, enabled from construction. On each press it calls
 * StrictModeHelper.relax, then navigates up through the fragment's nav controller if one is found.
 */
package obtadex.ui

import androidx.activity.OnBackPressedCallback
import app.util.NavControllerUtils
import app.util.StrictModeHelper
import app.util.navigateUpSafely
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class BackPressCallback(
   private val fragment: FCAudioFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {

        StrictModeHelper.relax()
        val controller = NavControllerUtils.findNavControllerOrNull(fragment)
        // With no controller found, the press is still consumed by this enabled callback and
        // nothing moves.
        controller?.navigateUpSafely()
    }
}
