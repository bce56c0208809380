/*
 * Routes system back presses on the similar info page to the fragment's handleBackPress; it is
 * created enabled, so it intercepts back as soon as it is registered.
 */
package app.similar.flow

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

class SimilarInfoBackPressCallback(
    private val fragment: SimilarInfoFragment,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackPress()
    }
}
