/*
 * Reads a raw resource's byte count from the stream's available() estimate, then closes the
 * stream.
 */
package app.imagecompress

import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPreviewFragment

suspend fun assetSizeCoroutine(fragment: ImageCompressionPreviewFragment, resourceId: Int): Long {
    return fragment.resources.openRawResource(resourceId).use { it.available().toLong() }
}
