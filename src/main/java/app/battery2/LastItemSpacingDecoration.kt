/*
 * Adds extra bottom space under the last item of a RecyclerView, so the final row gets a gap below
 * it.
 */
package app.battery2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

class LastItemSpacingDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildLayoutPosition(view)
        // The item count comes from the layout manager, or 0 if there is none. With 5 items, only
        // position 4 gets the extra space.
        val itemCount = parent.layoutManager?.itemCount ?: 0

        if (itemPosition == itemCount - 1) {
            // The 10dp is converted to pixels using the context of the recyclerView passed to the
            // constructor, not parent.
            outRect.bottom = recyclerView.context.dpToPx(10f).toInt() // 最后一项额外底部间距
        }
    }
}
