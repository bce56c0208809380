/*
 * Adds space below the last row of a RecyclerView so that the final item ends 80 dp above the
 * list's bottom edge.
 */
package app.similar.flow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

class BottomSpaceDecoration(
    private val fragment: SimilarInfoFragment,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the last adapter position gets the offset, and other rows are left untouched;
        // context!! throws if the fragment has already detached.
        if (position == state.itemCount - 1) {
            outRect.bottom = fragment.context!!.dpToPx(80f).toInt()
        }
    }
}
