/*
 * Shows scanned files in a RecyclerView and diffs each submitted list by path through
 * FileItemDiffCallback. Each bind first sets the size, then picks the icon and name from the
 * file's type code. It then sets the check mark, decides the data line and finally sets the more
 * link. Holders are reused, so every bind sets the visibility and listeners again instead of
 * relying on what an earlier row left behind. Row taps go to an ItemClickListener built with this
 * adapter and the holder, and taps on the more link call onItemLongClick.
 */
package app.alsalor.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TextViewUtils
import app.mime.MimeIcons
import app.ui.binding.FileListItemBinding
import app.util.AppUtils
import app.util.postAdjust
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileListAdapter(
    context: Context
) : ListAdapter<FCFileListUIItem, FileListAdapter.FileViewHolder>(FileItemDiffCallback()) {

    /**
     * One SimpleDateFormat is shared by all binds. It prints the full English month name, a
     * two-digit day, a comma with no space, and a four-digit year. SimpleDateFormat is not
     * thread-safe, so it should only be used from the binding thread.
     */
    private val dateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)

    var onItemClick: (() -> Unit)? = null
    /**
     * Called when the more text of a row is tapped.
     */
    var onItemLongClick: (() -> Unit)? = null

    /**
     * Counts the items in the list last submitted to the adapter.
     */
    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return FileViewHolder(
            FileListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The size is written for every type, and empty folders hide it again further down.
            TextViewUtils.setSizeText(item.data.size, sizeText)
            // Branches on the fileType code the scan gave the file (2 installed APK, 5 empty
            // folder), which picks the icon and name each row gets.
            when (item.data.fileType) {

                // An installed APK shows its own icon, or the platform's default app icon when the
                // scan found none.
                2 -> {
                    previewImage.setImageDrawable(
                        if (item.data.apkIcon == null) {
                            ContextCompat.getDrawable(
                                App.context,
                                android.R.drawable.sym_def_app_icon
                            )
                        } else item.data.apkIcon
                    )
                    // The label is read from the APK at the file's path, and the plain file name
                    // is used when no label comes back.
                    val title = AppUtils.getApkLabel(item.data.path)
                    nameText.setText(title ?: item.data.name)
                }

                5 -> {
                    nameText.setText(item.data.name)
                    previewImage.setImageResource(R.drawable.ic_full_empty)
                }

                6 -> {
                    nameText.setText(item.data.name)
                    previewImage.setImageResource(R.drawable.ic_full_audio)
                }

                7 -> {
                    nameText.setText(item.data.name)
                    previewImage.setImageResource(R.drawable.ic_full_down)
                }

                else -> {
                    nameText.setText(item.data.name)
                    previewImage.setImageResource(
                        MimeIcons.iconFor(item.data.mimeType).resId
                    )
                }
            }
            // The size text's selected state follows the checked flag, the same as the check image
            // below.
            sizeText.setSelected(item.isChecked)
            checkImage.setImageResource(
                if (item.isChecked)
                    R.drawable.ic_check
                else
                    R.drawable.ic_uncheck
            )
            // Both lines are made visible again here because a recycled holder may still carry
            // GONE from an earlier empty-folder or plain row.
            dataText.setVisibility(View.VISIBLE)
            sizeText.setVisibility(View.VISIBLE)
            // A second switch on the same codes decides what the data line shows.
            when (item.data.fileType) {

                2 -> {

                    // The data line for an APK is the installed string, one space, then the APK
                    // version.
                    TextViewUtils.appendText(
                        StringBuilder().apply {
                            append(App.context.getString(R.string.installed))
                            append(' ')
                        },
                        item.data.apkVersion,
                        dataText
                    )
                }

                // Type 8 shows the last-modified time as a date, and a zero or negative timestamp
                // gives an empty line instead.
                8 -> {

                    dataText.setText(
                        if (item.data.lastModified > 0) {
                            dateFormat.format(Date(item.data.lastModified))
                        } else {
                            ""
                        }
                    )
                }

                else -> {
                    // Other types hide the data line, and empty folders (5) also hide the size.
                    dataText.setVisibility(View.GONE)

                    if (item.data.fileType == 5) {
                        sizeText.setVisibility(View.GONE)
                    }
                }
            }
            // A new listener is attached on every bind, built with this adapter, the holder and
            // the value 1.
            itemLayout.setOnClickListener(
                ItemClickListener(this@FileListAdapter, holder, 1)
            )
            // Visibility is set in both branches so that a reused row never keeps a more link from
            // its previous item.
            if (item.haveMore) {
                moreText.setVisibility(View.VISIBLE)
                moreText.setOnClickListener {
                    onItemLongClick?.invoke()
                }
            } else {
                moreText.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Inner class, so it can reach the adapter's state. postAdjust runs once per holder when it is
     * created, not on every bind.
     */
    inner class FileViewHolder(val binding: FileListItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.checkImage.postAdjust(20f)
        }
    }
}
