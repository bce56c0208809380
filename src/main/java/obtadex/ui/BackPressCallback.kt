package obtadex.ui

import androidx.activity.OnBackPressedCallback
import helper.NavControllerUtils
import helper.StrictModeHelper
import util.navigateUpSafely
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class BackPressCallback(
   private val fragment: FCAudioFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {

        StrictModeHelper.relax()
        // When no NavController is found, the press is consumed and nothing happens.
        val controller = NavControllerUtils.findNavControllerOrNull(fragment)
        controller?.navigateUpSafely()
    }
}
