/*
 * Lets ListAdapter diff FcFile rows by path alone. The same path counts as both the same item and
 * the same contents, so the diff does not detect check or expand changes.
 */
package app.clean.files

import androidx.recyclerview.widget.DiffUtil
import app.junk.scan.FcFile

class FileDiffCallback : DiffUtil.ItemCallback<FcFile>() {
    override fun areItemsTheSame(oldItem: FcFile, newItem: FcFile): Boolean {
        return oldItem.path == newItem.path && oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItem: FcFile, newItem: FcFile): Boolean {
        return oldItem.path == newItem.path
    }
}
