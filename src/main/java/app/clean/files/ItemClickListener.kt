package app.clean.files

import android.view.View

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
        val item = adapter.currentList[holder.layoutPosition]
        adapter.onItemCheckChanged?.invoke(holder.layoutPosition, !item.isChecked, kind, item.type)
    }
}
