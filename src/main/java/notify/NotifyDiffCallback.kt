/*
 * Matches notification items by uid alone. Contents also count as equal whenever the uid matches,
 * so DiffUtil does not rebind an item whose other fields changed.
 */
package notify

import androidx.recyclerview.widget.DiffUtil
import notifydata.NotifyItem

class NotifyDiffCallback : DiffUtil.ItemCallback<NotifyItem>() {
    override fun areItemsTheSame(oldItem: NotifyItem, newItem: NotifyItem): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: NotifyItem, newItem: NotifyItem): Boolean {
        return oldItem.uid == newItem.uid
    }
}
