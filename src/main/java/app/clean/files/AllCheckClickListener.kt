package app.clean.files

import android.view.View
import app.junk.scan.FcFile

/**
 * Check box of a download group title: checks or unchecks the whole group through
 * onSelectAllChanged.
 */
class AllCheckClickListener(
    private val headerItem: FcFile,
    private val adapter: FileAdapter,
    private val holder: FileAdapter.HeaderHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onSelectAllChanged?.invoke(!headerItem.isAllChecked, headerItem.type, holder.layoutPosition)
    }
}
