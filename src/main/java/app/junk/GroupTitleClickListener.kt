package app.junk

import android.view.View

/**
 * The title area of a group was tapped: the group opens or closes, reported with the title's
 * position in the list.
 */
class GroupTitleClickListener(
    private val junk: JunkInfo,
    private val adapter: JunkAdapter,
    private val holder: JunkAdapter.GroupHeaderViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick?.invoke(junk, holder.layoutPosition)
    }
}
