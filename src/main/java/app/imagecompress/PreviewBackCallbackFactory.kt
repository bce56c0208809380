package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPreviewFragment

/**
 * Supplies the back callback for owner; each invoke builds a new one.
 */
internal class PreviewBackCallbackFactory(
    private val owner: ImageCompressionPreviewFragment
) : Function0<PreviewBackCallback> {
    override fun invoke(): PreviewBackCallback {
        return PreviewBackCallback(owner)
    }
}
