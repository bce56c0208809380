/*
 * Treats rows with equal paths as the same row and redraws one only when its checked state
 * changes; other field changes are not detected.
 */
package app.junk

import androidx.recyclerview.widget.DiffUtil

class JunkDiffCallback : DiffUtil.ItemCallback<JunkInfo>() {
    override fun areItemsTheSame(oldItem: JunkInfo, newItem: JunkInfo): Boolean {
        return oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItem: JunkInfo, newItem: JunkInfo): Boolean {
        return oldItem.path == newItem.path && oldItem.isChecked == newItem.isChecked
    }
}
