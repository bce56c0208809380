/*
 * Returns a new back callback tied to the given info fragment each time it is invoked.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionInfoFragment

internal class InfoBackCallbackFactory(
    private val owner: ImageCompressionInfoFragment
) : Function0<InfoBackCallback> {
    override fun invoke(): InfoBackCallback {
        return InfoBackCallback(owner)
    }
}
