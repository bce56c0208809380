/*
 * Sets every group in the similar adapter, and that group's images, to one selection state, then
 * redraws the list and recomputes the selected size. The items change on the caller's dispatcher,
 * and only the notify is switched to Main.
 */
package app.similar.flow

import similar.SimilarInfoBean
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SimilarInfoFragment.refreshList(
    needExpand: Boolean,
    needCancel: Boolean,
) {
    // Returns without redrawing or recalculating if there is no adapter.
    val adapterInstance = adapter ?: return
    adapterInstance.items.forEach { entry ->
        val item = entry as SimilarInfoBean
        item.selected = needExpand
        if (!needCancel) {
            // Every image except the first of each group takes the new state.
            item.images.forEachIndexed { index, image ->
                image.selected = if (index != 0) needExpand else false
            }
            // Each group overwrites isRefreshing, so the final value comes from the last group;
            // with no items it keeps its previous value.
            isRefreshing = false
        } else {
            item.images.forEach { image ->
                image.selected = needExpand
            }
            isRefreshing = needExpand
        }
    }
    withContext(Dispatchers.Main) {
        adapterInstance.notifyDataSetChanged()
    }
    recalculateSelectImageSize()
}
