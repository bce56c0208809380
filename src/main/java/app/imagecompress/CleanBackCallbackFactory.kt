/*
 * Builds a new, enabled back callback bound to the given clean fragment on each invoke.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionCleanFragment

internal class CleanBackCallbackFactory(
    private val owner: ImageCompressionCleanFragment
) : Function0<CleanBackCallback> {
    override fun invoke(): CleanBackCallback {
        return CleanBackCallback(owner)
    }
}
