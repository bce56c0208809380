/*
 * Lets the list adapter match rows by file path, so two items with equal paths count as the same
 * row.
 */
package app.alsalor.animation

import androidx.recyclerview.widget.DiffUtil

class FileItemDiffCallback : DiffUtil.ItemCallback<FCFileListUIItem>() {
    override fun areItemsTheSame(oldItem: FCFileListUIItem, newItem: FCFileListUIItem): Boolean {
        return oldItem.data.path == newItem.data.path
    }

    /**
     * Contents compare only path and checked state, so other field changes on the same path do not
     * cause a rebind.
     */
    override fun areContentsTheSame(oldItem: FCFileListUIItem, newItem: FCFileListUIItem): Boolean {
        return oldItem.data.path == newItem.data.path && oldItem.isChecked == newItem.isChecked
    }
}
