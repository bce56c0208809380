package app.clean.files

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * File row of the download list: reports the row's position and its new check state through
 * onItemCheckChanged.
 */
class ItemClickListener(
    private val adapter: FileAdapter,
    private val holder: FileAdapter.ItemHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = holder.absoluteAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val item = adapter.currentList[pos]
        adapter.onItemCheckChanged?.invoke(pos, !item.isChecked, kind, item.type)
    }
}
