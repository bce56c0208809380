/*
 * Lets ListAdapter diff tiles: the path identifies a tile, and among equal paths only a change of
 * check state counts as new content.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

class ImageDiffCallback : DiffUtil.ItemCallback<ImageUiItem>() {
    override fun areItemsTheSame(oldItem: ImageUiItem, newItem: ImageUiItem): Boolean =
        oldItem.data.path == newItem.data.path

    override fun areContentsTheSame(oldItem: ImageUiItem, newItem: ImageUiItem): Boolean =
        oldItem.data.path == newItem.data.path && oldItem.isChecked == newItem.isChecked
}
