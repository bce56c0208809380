/*
 * Walks every group in the shared scan results. It adds each group's image count to the view
 * model's total and counts the selected images. It collects the selected images' paths and hands
 * them to FileCleaner.cleanJunk on the IO dispatcher.
 */
package app.similar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import similar.GroupItem
import similar.SimilarCleanViewModel

class SimilarCleanCoroutine(
	private val vm: SimilarCleanViewModel,
) {

	suspend fun execute() {
		vm.selectedCount = 0
		val listPaths: MutableList<String> = ArrayList()
		SimilarShareData.getInstance().results.size

		for (item in SimilarShareData.getInstance().results) {
			// Any result that is not a GroupItem throws ClassCastException here and stops the
			// clean before anything is deleted.
			val groupItem = item as GroupItem
			vm.totalCount += groupItem.images.size
			for (imageItem in groupItem.images) {
				if (imageItem.selected) {
					vm.selectedCount++
					listPaths.add(imageItem.imagePath)
				}
			}
		}
		val configAndScan = FileCleaner.instance
		// execute suspends until cleanJunk returns, so callers resume only after the selected
		// files are processed.
		withContext(Dispatchers.IO) {
			configAndScan.cleanJunk(0L, listPaths)
		}
	}
}
