/*
 * Lists empty-directory items, each with a name, a fixed icon, a check mark and a yyyy/MM/dd date.
 * Tapping a row flips its checked flag on the item object itself, rebinds that row and then runs
 * onSelectionChanged so the fragment can react. JunkFileDiffCallback decides which rows are
 * redrawn when a new list is submitted.
 */
package app.junk.emptydir

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.postAdjust
import app.ui.binding.FileListItemBinding
import java.text.SimpleDateFormat
import java.util.Date

class JunkFileAdapter(fragment: Fragment) :
    ListAdapter<JunkFileItem, JunkFileAdapter.JunkFileViewHolder>(JunkFileDiffCallback()) {

    val context: Context? = fragment.context
    var dateFormat = SimpleDateFormat("yyyy/MM/dd")

    /**
     * Runs after every toggle, once the row has been rebound.
     */
    var onSelectionChanged: (() -> Unit)? = null

    inner class JunkFileViewHolder(val binding: FileListItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        init {
            binding.checkImage.postAdjust(20f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JunkFileViewHolder {
        val binding = FileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JunkFileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JunkFileViewHolder, position: Int) {
        // The click listener below reads the holder's current position when tapped.
        val item = getItem(position)
        val binding = holder.binding

        // Tên folder
        binding.nameText.text = item.file.name

        binding.previewImage.setImageResource(R.drawable.ic_full_empty)
        binding.checkImage.setImageResource(
            if (item.checked) R.drawable.ic_check else R.drawable.ic_uncheck
        )

        // A lastModified of 0 or less shows a blank date instead of the 1970 epoch.
        if (item.file.lastModified > 0) {
            binding.dataText.text = dateFormat.format(Date(item.file.lastModified))
        } else {
            binding.dataText.text = ""
        }

        binding.itemLayout.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = getItem(current)
            // Toggles the shared item in place, which is the same object that deleteJob filters by
            // checked.
            clicked.checked = !clicked.checked
            notifyItemChanged(current)

            // báo Fragment selection thay đổi
            onSelectionChanged?.invoke()
        }
    }
}
