/*
 * Sets per-row insets for the notification list by reading each row's type from
 * fragment.notifications. A type 1 row at position 0 gets no inset, and a type 2 row at position 1
 * gets only a 5dp gap below. Every other row gets 7dp on each side and 10dp below. All dp values
 * are converted to pixels with the RecyclerView's context.
 */
package notify

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment
import app.util.dpToPx

class SpacingItemDecoration(
    private val fragment: NotifyFragment,
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The position is checked before the list is indexed. A detached view's NO_POSITION (-1)
        // therefore never indexes the list and falls through to the default insets.
        if (adapterPosition == 0 && fragment.notifications[adapterPosition].type == 1) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top = 0
        } else if (adapterPosition == 1 && fragment.notifications[adapterPosition].type == 2) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = dpToPx(
                recyclerView.context,
                5f
            ).toInt()
            outRect.top = 0
        } else {
            outRect.left = dpToPx(
                recyclerView.context,
                7f
            ).toInt()
            outRect.right = dpToPx(
                recyclerView.context,
                7f
            ).toInt()
            outRect.bottom = dpToPx(
                recyclerView.context,
                10f
            ).toInt()
            // A regular row at position 0 has no header above it, so it gets a 5dp top gap; other
            // rows leave top unset.
            if (adapterPosition == 0) {
                outRect.top = dpToPx(
                    recyclerView.context,
                    5f
                ).toInt()
            }
        }
    }
}
