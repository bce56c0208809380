package app.largefiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.junk.scan.LargeFile

/**
 * Group title row: expands or collapses the group. onFileClick inserts the group's files below
 * the title or removes them.
 */
class GroupTitleClickListener(
    private val file: LargeFile,
    private val adapter: LargeFilesAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        file.isShowItem = !file.isShowItem
        adapter.onFileClick?.invoke(file, holder.layoutPosition + 1)
        adapter.notifyDataSetChanged()
    }
}
