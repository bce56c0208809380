package app.alsalor.animation

import android.view.View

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
        val item = adapter.currentList[holder.layoutPosition]
        item.isChecked = !item.isChecked
        adapter.notifyItemChanged(holder.layoutPosition)
        adapter.onItemClick?.invoke()
    }
}
