/*
 * Builds a new back callback bound to the given pair fragment whenever it is invoked.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPairFragment

internal class PairBackCallbackFactory(
    private val owner: ImageCompressionPairFragment
) : Function0<PairBackCallback> {
    override fun invoke(): PairBackCallback {
        return PairBackCallback(owner)
    }
}
