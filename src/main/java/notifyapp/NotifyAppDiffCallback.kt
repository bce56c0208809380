/*
 * Treats items with the same getKey() as one row, and redraws that row only when equals reports
 * changed contents.
 */
package notifyapp

import androidx.recyclerview.widget.DiffUtil
import notifydata.ListItem

class NotifyAppDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.getKey() == newItem.getKey()
    }
}
