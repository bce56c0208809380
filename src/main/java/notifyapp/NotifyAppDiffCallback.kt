package notifyapp

import androidx.recyclerview.widget.DiffUtil
import notifydata.ListItem

class NotifyAppDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    /**
     * Whole-item equality, including checked and masked state.
     */
    override fun a(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Matches on key alone, ignoring every other field.
     */
    override fun b(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.key == newItem.key
    }
}
