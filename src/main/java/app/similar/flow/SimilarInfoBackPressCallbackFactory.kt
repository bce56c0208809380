/*
 * Builds a new back-press callback bound to the given info fragment on every invocation, for
 * callers that expect a factory function.
 */
package app.similar.flow

import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

class SimilarInfoBackPressCallbackFactory(
    private val fragment: SimilarInfoFragment,
) : () -> SimilarInfoBackPressCallback {
    override fun invoke(): SimilarInfoBackPressCallback {
        return SimilarInfoBackPressCallback(fragment)
    }
}
