package app.braviro

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment

/**
 * Always enabled, so back is consumed even when not cleaning, and then nothing happens.
 */
class CleanBackPressCallback(private val fragment: BraviRoCleanFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.isCleaning) {
            // Back is only handled while cleaning: the dialog is shown instead.
            fragment.adController.showSafely(fragment.parentFragmentManager)
        }
    }
}
