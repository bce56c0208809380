/*
 * Builds a new SimilarCleanBackCallback for the given fragment on every invoke, so it fits
 * wherever a no-argument callback factory is expected.
 */
package app.similar.flow

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment

/**
 * Creates the back-press callback for [SimilarCleanFragment].
 */
class SimilarCleanBackCallbackFactory(private val fragment: SimilarCleanFragment) : Function0<OnBackPressedCallback> {
    override fun invoke(): OnBackPressedCallback = SimilarCleanBackCallback(fragment)
}
