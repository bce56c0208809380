/*
 * Binds FCAudioUIItem rows through FileListItemBinding, and ListAdapter compares submitted lists
 * by path and check state. The check flag lives on the item object and is changed in place when
 * the row is tapped. The row is then redrawn and both callbacks fire, the three-state callback
 * first.
 */
package obtadex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TextViewUtils
import app.mime.MimeIcons
import app.ui.binding.FileListItemBinding
import app.util.postAdjust
import com.mireria.cleanup.filecleaner.junk.clean.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rows of audio or APK files; a tap flips the row's check state and reports the new selection.
 */
class AudioAdapter(fragment: Fragment) :
    ListAdapter<FCAudioUIItem, AudioAdapter.AudioViewHolder>(AudioDiffCallback()) {

    /**
     * Pattern gives year/month/day with the month and day padded to two digits.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    /** Called after every toggle so the page can recount the selection. */
    var onSelectionChanged: (() -> Unit)? = null

    /** Gets 0 when nothing is checked, 1 when some rows are, 2 when all are. */
    var onAllCheckedChanged: ((Int) -> Unit)? = null

    inner class AudioViewHolder(val binding: FileListItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            binding.checkImage.postAdjust(20f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        return AudioViewHolder(FileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.nameText.text = item.data.name
        TextViewUtils.setSizeText(item.data.size, binding.sizeText)
        binding.previewImage.setImageResource(MimeIcons.iconFor(item.data.mimeType).resId)
        // A lastModified of 0 or less leaves the date blank instead of formatting the epoch.
        binding.dataText.text = if (item.data.lastModified > 0) dateFormat.format(Date(item.data.lastModified)) else ""
        binding.checkImage.setImageResource(if (item.isChecked) R.drawable.ic_check else R.drawable.ic_uncheck)
        binding.itemLayout.setOnClickListener {
            // The item is changed in place and no new list is submitted, so notifyItemChanged is
            // what redraws the row.
            item.isChecked = !item.isChecked
            // layoutPosition is read when the tap happens, because the position given at bind time
            // can be out of date by then.
            notifyItemChanged(holder.layoutPosition)
            // With 5 rows, 0 checked reports 0, 3 checked reports 1 and 5 checked reports 2; the 0
            // branch is tested before the size branch.
            val checked = currentList.count { it.isChecked }
            onAllCheckedChanged?.invoke(
                when (checked) {
                    0 -> 0
                    currentList.size -> 2
                    else -> 1
                }
            )
            onSelectionChanged?.invoke()
        }
    }

    private class AudioDiffCallback : DiffUtil.ItemCallback<FCAudioUIItem>() {
        /**
         * Path is the identity key, so two rows with the same path count as the same file.
         */
        override fun areItemsTheSame(oldItem: FCAudioUIItem, newItem: FCAudioUIItem): Boolean =
            oldItem.data.path == newItem.data.path

        /**
         * Includes isChecked, so an item with the same path but a different check state counts as
         * changed and is bound again.
         */
        override fun areContentsTheSame(oldItem: FCAudioUIItem, newItem: FCAudioUIItem): Boolean =
            oldItem.data.path == newItem.data.path && oldItem.isChecked == newItem.isChecked
    }
}
