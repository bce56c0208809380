/*
 * Scans the given media for similar images, recording the item count first. With more than ten
 * items it splits them into contiguous chunks that five ScanChunkCoroutine workers handle in
 * parallel on IO. With ten or fewer it calls performList directly. Either way it then runs
 * collectDuplicates. An empty list instead animates shareData.progress from 0 to 1000 on the main
 * thread.
 */
package app.similar

import android.animation.ValueAnimator
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import media.MediaSource

class SimilarScanCoroutine(
	private val shareData: SimilarShareData,
	private val items: List<MediaSource>,
	private val context: Context
) {

	suspend fun execute() {
		val mLogTag = shareData.logTag

		shareData.totalCount = items.size

		// Start threads for checking
		if (items.isNotEmpty()) {
			if (items.size > 10) {

				val threadSize = 5
				val size = items.size
				// This is ceiling division. For example, 23 items give max = 5 and chunks [0,5),
				// [5,10), [10,15), [15,20), [20,23), while 11 items give max = 3 and only four
				// chunks.
				var max = (size + threadSize - 1) / threadSize
				val list: MutableList<List<MediaSource>> = ArrayList()
				var index = 0
				var maxCurrent = max
				while (index < size) {
					if (maxCurrent > size) {
						maxCurrent = size
					}
					list.add(items.toMutableList().subList(index, maxCurrent))
					index = maxCurrent
					maxCurrent += max
				}
				// max becomes the real chunk count, which can be below five, and each worker
				// receives it together with the full chunk list.
				max = list.size
				val workList = MainScope().async(Dispatchers.IO) { ScanChunkCoroutine1(shareData, max, list).execute() }
				val workList2 = MainScope().async(Dispatchers.IO) { ScanChunkCoroutine2(shareData, max, list).execute() }
				val workList3 = MainScope().async(Dispatchers.IO) { ScanChunkCoroutine3(shareData, max, list).execute() }
				val workList4 = MainScope().async(Dispatchers.IO) { ScanChunkCoroutine4(shareData, max, list).execute() }
				val workList5 = MainScope().async(Dispatchers.IO) { ScanChunkCoroutine5(shareData, max, list).execute() }

				// Every worker is awaited before collectDuplicates runs, so duplicates are
				// gathered from fully scanned chunks. A failed worker rethrows here.
				workList.await()
				workList2.await()
				workList3.await()
				workList4.await()
				workList5.await()
			} else {
				shareData.performList(items, true)
			}
			// Searching duplicated images
			shareData.collectDuplicates(context)
		} else {

			// An empty list skips scanning and duplicate collection; the progress still runs to
			// 1000 so that the scan page moves on.
			val valueAnimator = ValueAnimator.ofInt(0, 1000)
			valueAnimator?.setIntValues(0, 1000)
			val animationListener = ValueAnimator.AnimatorUpdateListener { shareData.progress.value = it.animatedValue as Int }

			valueAnimator.addUpdateListener(animationListener)
			withContext(Dispatchers.Main) { valueAnimator.start() }

		}
	}
}
