/*
 * A scroll listener whose onScrolled ignores every event, so attaching it changes nothing.
 */
package notify

import androidx.recyclerview.widget.RecyclerView

class EmptyScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
}
