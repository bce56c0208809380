/*
 * Pads the bottom row with 90 dp and infers how many tiles are in that row from the item count
 * alone, without reading the layout manager's span count.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Adds bottom space below the last items of the grid.
 */
class GridSpacingDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Get total number of items
        val totalItems = parent.layoutManager?.itemCount ?: 0
        // Get the current position
        val position = parent.getChildLayoutPosition(view)

        // Checks divisibility by 3 before 2, so 9 items pad positions 6 to 8, 6 items pad 3 to 5,
        // 8 items pad 6 and 7, and 7 items pad only 6.
        if (totalItems % 3 == 0) {
            if (position == totalItems - 1 || position == totalItems - 2 || position == totalItems - 3) {
                // The dp value is converted with the constructor's RecyclerView context rather
                // than the parent argument.
                outRect.bottom = recyclerView.context.dpToPx(90f).toInt()
            }
        } else if (totalItems % 2 == 0) {

            if (position == totalItems - 1 || position == totalItems - 2) {
                outRect.bottom = recyclerView.context.dpToPx(90f).toInt()
            }

        } else {
            if (position == totalItems - 1) {
                outRect.bottom = recyclerView.context.dpToPx(90f).toInt()
            }
        }
    }
}
