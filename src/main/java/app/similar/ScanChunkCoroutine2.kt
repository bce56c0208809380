/*
 * Passes the chunk list and its count to SimilarShareData.performListAt with index 1, as the
 * second of five parallel workers.
 */
package app.similar

import media.MediaSource

class ScanChunkCoroutine2(private val shareData: SimilarShareData,
                          private val max: Int,
                          private val list: List<List<MediaSource>>) {

	suspend fun execute() {
		shareData.performListAt(max, list, 1)
	}
}
