package app.largefiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.junk.scan.LargeFile

/**
 * Check box of a group title: checks or unchecks the whole group through onCheckChanged.
 */
class GroupCheckClickListener(
    private val file: LargeFile,
    private val adapter: LargeFilesAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onCheckChanged?.invoke(!file.isAllChecked, file.type, holder.layoutPosition)
    }
}
