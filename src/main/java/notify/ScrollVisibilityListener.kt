/*
 * Shows a layout only while the first visible row is type 2 or type 0, and hides it for any other
 * type, such as the type 1 top image. It indexes fragment.notifications by layout position, so
 * that list must match the adapter's contents.
 */
package notify

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment

class ScrollVisibilityListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: NotifyFragment,
    private val layout: RelativeLayout
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int, dy: Int
    ) {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Nothing is laid out when the list is empty
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // Example: while the type 1 top image sits first, the layout is GONE. Once scrolling
        // brings the type 2 row first, it becomes VISIBLE.
        if(fragment.notifications[firstVisiblePosition].type == 2 ||
            fragment.notifications[firstVisiblePosition].type == 0) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }
}
