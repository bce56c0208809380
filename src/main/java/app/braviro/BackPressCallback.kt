package app.braviro

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment

/**
 * Starts enabled, so back presses ask through the leave sheet instead of the default handling.
 */
class BackPressCallback(
    private val fragment: BraviRoScanFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showPermissionDialog()
    }
}
