/*
 * Passes the chunk list and its count to SimilarShareData.performListAt with index 0, as the first
 * of five parallel workers.
 */
package app.similar

import media.MediaSource

class ScanChunkCoroutine1(private val shareData: SimilarShareData,
                          private val max: Int,
                          private val list: List<List<MediaSource>>) {

	suspend fun execute() {
		shareData.performListAt(max, list, 0)
	}
}
