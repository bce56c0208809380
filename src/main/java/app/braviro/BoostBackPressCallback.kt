/*
 * Back-press callback, enabled from creation, that shows the fragment's loading dialog when back
 * is pressed.
 */
package app.braviro

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment

class BoostBackPressCallback(private val fragment: BoostScannedFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.showLoadingDialog()
    }
}
