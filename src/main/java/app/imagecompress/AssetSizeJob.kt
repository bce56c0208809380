/*
 * Opens the owner fragment's raw resource by id, reads how many bytes the fresh stream reports as
 * available, and closes the stream.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment

private class AssetSizeJob(
    private val owner: ImageCompressionGuideFragment,
    private val rawResId: Int
) {
    suspend operator fun invoke(): Long {
        return owner.resources.openRawResource(rawResId).use { input ->
            input.available().toLong()
        }
    }
}
