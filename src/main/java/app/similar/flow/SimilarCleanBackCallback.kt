/*
 * Handles the system back press on the similar-clean screen by showing the fragment's backCallback
 * through its parent fragment manager, but only while firstLaunch is true.
 */
package app.similar.flow

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment

/**
 * Back-press callback used in similar-clean flow.
 */
class SimilarCleanBackCallback(private val fragment: SimilarCleanFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The callback is enabled from construction, so once firstLaunch is false back presses are
        // still consumed but do nothing.
        if (fragment.firstLaunch) {
            val j = fragment.backCallback
            val parentFragmentManager = fragment.parentFragmentManager
            j.showSafely(parentFragmentManager)
        }
    }
}
