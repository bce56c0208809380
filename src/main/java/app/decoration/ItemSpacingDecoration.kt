/*
 * Gives only the last adapter item a bottom offset of spacing pixels, and every other item a
 * bottom offset of zero.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view that has no adapter position reports -1, which matches only when itemCount is 0.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = spacing
        } else {
            outRect.bottom = 0
        }
    }
}
