/*
 * Shows grouped files in a RecyclerView as section headers, file rows and a footer, picking the
 * row kind from each FcFile's isShowBottom and isTitle flags. File rows get a check icon, size
 * text and a Glide preview chosen by FileType. Headers get the type's title, total size, an expand
 * arrow and a three-state check icon. A header's check state is recomputed on every bind from
 * DownloadBeanHolder.beans rather than from the adapter's list, and written back to the header
 * item. Clicks go to listener objects that receive this adapter and the holder, and the three
 * callback fields are set from outside.
 */
package app.clean.files

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TextViewUtils
import app.junk.scan.FcFile
import app.monitor2.SelectionClickListener
import app.ui.binding.FileListItemBinding
import app.ui.binding.JunkFilesBottomBinding
import app.ui.binding.LargeFilesTitleBinding
import app.util.AppUtils
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class FileAdapter(context: Context) :
    ListAdapter<FcFile, RecyclerView.ViewHolder>(FileDiffCallback()) {

    /**
     * Created on first use, so the Glide request manager is tied to the context passed to the
     * adapter, not to each parent view.
     */
    val glide: RequestManager by lazy { Glide.with(context) }

    /**
     * Shared by video and image rows. frame() takes the video frame at that offset in
     * microseconds, and the generic file icon covers both loading and failure. Corners are rounded
     * by 5 dp converted to pixels.
     */
    private val thumbnailOptions: RequestOptions by lazy {
        RequestOptions()
            .frame(4000000)
            .centerCrop()
            .error(R.drawable.file_other_icon)
            .placeholder(R.drawable.file_other_icon)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(context.dpToPx(5f).toInt())))
    }

    /** Callback to notify when Select All checkbox changes state */
    var onSelectAllChanged: ((isSelectAll: Boolean, type: FileType, position: Int) -> Unit)? = null
    /**
     * Same shape as OnItemCheckChanged, which uses the first argument as an index into the
     * fragment's items.
     */
    var onItemCheckChanged: ((position: Int, isSelected: Boolean, itemPosition: Int, type: FileType) -> Unit)? = null
    var onItemClicked: ((FcFile, Int) -> Unit)? = null

    /**
     * Counts headers, file rows and the footer alike, since all are entries of the submitted list.
     */
    override fun getItemCount(): Int = currentList.size

    // 3: bottom footer, 1: section title, 2: file row
    override fun getItemViewType(position: Int): Int {
        // The footer flag is tested first, so a row marked as both footer and title is drawn as a
        // footer.
        return if (getItem(position).isShowBottom) {
            3
        } else if (getItem(position).isTitle) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val item = getItem(position)!!
            holder.binding.apply {
                val appUtils = AppUtils
                // dataText is always hidden in this list.
                dataText.isVisible = false
                nameText.text = item.name
                TextViewUtils.setSizeText(item.size, sizeText)
                // The selected state follows the check, keeping the size text's look in step with
                // the check icon.
                sizeText.isSelected = item.isChecked
                checkImage.setImageResource(
                    if (item.isChecked) {
                        R.drawable.ic_check
                    } else {
                        R.drawable.ic_uncheck
                    }
                )
                // A new listener is made on every bind and given the holder rather than a fixed
                // position.
                rootLayout.setOnClickListener(ItemClickListener(this@FileAdapter,holder,1))
                // The divider shows only for rows flagged isNeedRect. Both branches set it, so a
                // recycled view is reset.
                if(item.isNeedRect){
                    dividerView.isVisible = true
                }else{
                    dividerView.isVisible = false
                }
                // Every typed branch sets videoFrame, so a recycled holder does not keep the video
                // overlay from an earlier row.
                when (item.type) {
                    FileType.VIDEO -> {
                        // Video and image rows load the file path through Glide with the thumbnail
                        // options, and only video shows the overlay frame.
                        glide.load(item.path).apply(thumbnailOptions).into(previewImage)
                        videoFrame.isVisible = true
                    }
                    FileType.AUDIO -> {
                        glide.load(R.drawable.ic_full_audio).into(previewImage)
                        videoFrame.isVisible = false
                    }
                    FileType.IMAGE -> {
                        glide.load(item.path).apply(thumbnailOptions).into(previewImage)
                        videoFrame.isVisible = false
                    }
                    FileType.APK -> {
                        // APK rows without an extracted icon show the platform's default app icon,
                        // set directly rather than through Glide.
                        if (item.apkIcon == null) {
                            previewImage.setImageDrawable(ContextCompat.getDrawable(App.context,android.R.drawable.sym_def_app_icon))
                        } else {
                            glide.load(item.apkIcon).into(previewImage)
                        }
                        videoFrame.isVisible = false
                    }
                    FileType.DOCUMENT -> {
                        glide.load(R.drawable.file_document_icon).into(previewImage)
                        videoFrame.isVisible = false
                    }
                    FileType.OTHER -> {
                        glide.load(R.drawable.file_other_icon).into(previewImage)
                        videoFrame.isVisible = false
                    }
                    else -> {}
                }
            }
        } else if (holder is HeaderHolder) {
            val headerItem = getItem(position) // Lấy phần tử
            holder.binding.apply {
                // Each typed branch sets the title string and the group's totalSize, while a
                // NULL-typed header sets neither.
                when (headerItem.type) {
                    FileType.VIDEO -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_videos)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }

                    FileType.AUDIO -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_audios)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }

                    FileType.IMAGE -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_image)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }

                    FileType.APK -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_apk)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }

                    FileType.DOCUMENT -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_documents)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }

                    FileType.OTHER -> {
                        titleText.run {
                            App.context.resources.run {
                                getString(R.string.large_files_title_type_other)
                            }
                        }.also { this.titleText.text = it }
                        AppUtils.also { appUtils ->
                            TextViewUtils.setSizeText(headerItem.totalSize, titleSizeText)
                        }
                    }
                    else -> {}
                }
                // The title row and the check row get separate listeners, each given the header
                // item, this adapter and the holder.
                titleRow.setOnClickListener(SelectionClickListener(headerItem,this@FileAdapter,holder,1))
                allCheckRow.setOnClickListener(AllCheckClickListener(headerItem,this@FileAdapter,holder))
                // Update checkbox immediately in ViewHolder
                val isSelectAll =
                    DownloadBeanHolder.beans.filter { it.type == headerItem.type && !it.isTitle }
                        .map { it.isChecked }
                        .run {
                            // Reads the same type's file rows from DownloadBeanHolder.beans,
                            // skipping titles. Example: checks [true, false, true] give (false,
                            // true), so only isAnySelected holds. With no file rows, all() is true
                            // and any() is false, so the header counts as fully selected.
                            all { it } to any { it == true }
                        }.first
                val isAnySelected =
                    DownloadBeanHolder.beans.filter { it.type == headerItem.type && !it.isTitle }
                        .map { it.isChecked }
                        .run {
                            // Recomputes the same pair and keeps only its second half.
                            all { it } to any { it == true }
                        }.second

                // Stored back on the item, so isAllChecked reflects beans as of the latest bind.
                headerItem.isAllChecked = isSelectAll

                titleSizeText.isSelected = isSelectAll
                // Three states: all checked, some checked (partial icon), or none checked.
                checkIcon.setImageResource(
                    if (isSelectAll) {
                        R.drawable.ic_check
                    } else if (isAnySelected == true) {
                        R.drawable.ic_junk_check_all
                    } else {
                        R.drawable.ic_uncheck
                    }
                )
                // Down arrow while the group is expanded, right arrow while it is collapsed.
                indicatorIcon.setImageResource(
                    if (headerItem.isShowItem) {
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    } else {
                        R.drawable.ic_baseline_keyboard_arrow_right
                    }
                )
                // hideView is gone in both cases. Only the divider differs: hidden while expanded,
                // shown while collapsed.
                if (headerItem.isShowItem) {
                    hideView.isGone = true
                    dividerView.isGone = true
                }else{
                    hideView.isGone = true
                    dividerView.isVisible = true
                }
            }
        } else if (holder is FooterHolder) {
        }
    }

    /**
     * View type 1 builds a header and 3 a footer; every other value, including 2, builds a file
     * row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                HeaderHolder(
                    LargeFilesTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            3 -> {
                FooterHolder(
                    JunkFilesBottomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            else -> {
                ItemHolder(
                    FileListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }

    inner class ItemHolder(val binding: FileListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderHolder(val binding: LargeFilesTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps no binding reference, and onBindViewHolder does nothing for footer rows.
     */
    inner class FooterHolder(binding: JunkFilesBottomBinding) :
        RecyclerView.ViewHolder(binding.root)
}
