/*
 * Creates a fresh, enabled back callback for the given compress fragment each time it is invoked.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionCompressFragment

internal class CompressBackCallbackFactory(
    private val owner: ImageCompressionCompressFragment
) : Function0<CompressBackCallback> {
    override fun invoke(): CompressBackCallback {
        return CompressBackCallback(owner)
    }
}
