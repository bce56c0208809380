package app.junk

import android.view.View

/**
 * The check area of a group title was tapped: the whole group is checked, or unchecked when it
 * was all checked, reported with the title's position in the list.
 */
class GroupCheckClickListener(
    private val junk: JunkInfo,
    private val adapter: JunkAdapter,
    private val holder: JunkAdapter.GroupHeaderViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onGroupCheckChanged?.invoke(!junk.isAllChecked, junk.type, holder.layoutPosition)
    }
}
