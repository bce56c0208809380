/*
 * Builds a new back callback bound to the given guide fragment on each invoke.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment

internal class GuideBackCallbackFactory(
    private val owner: ImageCompressionGuideFragment
) : Function0<GuideBackCallback> {
    override fun invoke(): GuideBackCallback {
        return GuideBackCallback(owner)
    }
}
