/*
 * Handles back presses on the download screen: it calls StrictModeHelper first, then pops the
 * navigation stack back to the scan destination, which stays on the stack because inclusive is
 * false.
 */
package app.clean.files

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment
import app.util.NavControllerUtils
import app.util.StrictModeHelper
import app.util.popBackStackSafely

class BackNavigationCallback(
    private val fragment: FCDownloadFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        StrictModeHelper.onBackPressed()
        val controller = NavControllerUtils.findNavControllerOrNull(fragment)
        // The callback is enabled from creation, so the press is consumed even when no nav
        // controller is found.
        if (controller != null) {
            controller.popBackStackSafely(
                R.id.AlsaLorScanFragment,
                false
            )
        }
    }
}
