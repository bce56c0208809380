/*
 * Matches rows by file path and treats them as unchanged when the path and checked state are
 * equal. Other fields are not compared.
 */
package app.junk.emptydir

import androidx.recyclerview.widget.DiffUtil

class JunkFileDiffCallback : DiffUtil.ItemCallback<JunkFileItem>() {
    override fun areItemsTheSame(oldItem: JunkFileItem, newItem: JunkFileItem): Boolean {
        return oldItem.file.path == newItem.file.path
    }

    override fun areContentsTheSame(oldItem: JunkFileItem, newItem: JunkFileItem): Boolean {
        return oldItem.file.path == newItem.file.path &&
                oldItem.checked == newItem.checked
    }
}
