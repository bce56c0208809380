package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a file list: flips the row's check state, redraws it and reports the change through
 * onItemClick. kind only tells the lists apart.
 */
class ItemClickListener(
    private val adapter: FileListAdapter,
    private val holder: FileListAdapter.FileViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = holder.absoluteAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = adapter.currentList[pos]
        item.isChecked = !item.isChecked
        adapter.notifyItemChanged(pos)
        adapter.onItemClick?.invoke()
    }
}
