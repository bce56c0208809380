package app.largefiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.junk.scan.LargeFile

/**
 * Check box of a file row: reports the row's position and its new check state through
 * onChildCheck.
 */
class FileItemClickListener(
    private val file: LargeFile,
    private val adapter: LargeFilesAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onChildCheck?.invoke(holder.layoutPosition, !file.isChecked, 0, file.type)
    }
}
