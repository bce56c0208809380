/*
 * Lets a notification row be dismissed by swiping it left, which is passed to the adapter's close
 * handler.
 */
package notify

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeDismissCallback(private val adapter: NotifyAdapter) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.LEFT,
        ItemTouchHelper.LEFT
    ) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true

    /**
     * Does nothing if onCloseClick is null; the adapter is not changed here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onCloseClick?.invoke(viewHolder.itemView)
    }
}
