/*
 * Shows scanned large files in a RecyclerView as category groups, using one flat list of LargeFile
 * entries. Title entries, file entries and a bottom entry are told apart by isTitle and isBottom.
 * getItemViewType maps each entry to a view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills a file row with its name, size, check state and a thumbnail or
 * icon. It fills a group row with its category title, total size, expand arrow and a three-state
 * check icon. That group check state is worked out from FileItemRegistry.items rather than from
 * this adapter's list. Clicks go to listener objects that receive the entry, this adapter and the
 * holder.
 */
package app.largefiles

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.junk.FileCategory
import app.junk.scan.LargeFile
import app.ui.binding.JunkFilesBottomBinding
import app.ui.binding.LargeFilesTitleBinding
import app.ui.binding.LayoutLargeFilesItemBinding
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mireria.cleanup.filecleaner.junk.clean.R

class LargeFilesAdapter(context: Context) :
    ListAdapter<LargeFile, RecyclerView.ViewHolder>(FileDiffCallback())  {

    /**
     * A plain Glide manager, built on first use from the constructor's context and used for fixed
     * drawable icons.
     */
    private val glideManager by lazy { Glide.with(context) }

    /**
     * Default options for media thumbnails: the video frame at 4,000,000 microseconds (4 s), a
     * centre crop, then corners rounded by 5 dp converted to pixels. The generic file icon serves
     * as placeholder and error image. applyDefaultRequestOptions changes the manager it is called
     * on and returns that same manager. So once this value is first used, later glideManager loads
     * carry these defaults too.
     */
    private val glide by lazy {
        val requestOptions = RequestOptions()
            .frame(4000000L)
            .centerCrop()
            .error(R.drawable.file_other_icon)
            .placeholder(R.drawable.file_other_icon)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners((context.dpToPx(5.0f)).toInt())))

        glideManager.applyDefaultRequestOptions(requestOptions)
    }

    /**
     * None of these three nullable hooks is called by this class's own code. The listeners built
     * in onBindViewHolder receive this adapter and can reach them.
     */
    var onChildCheck: ((Int, Boolean, Int, FileCategory) -> Unit)? = null

    var onCheckChanged: ((Boolean, FileCategory, Int) -> Unit)? = null

    var onFileClick: ((LargeFile, Int) -> Unit)? = null

    /**
     * Counts title, file and bottom entries alike, matching ListAdapter's own count.
     */
    override fun getItemCount(): Int {
      return  currentList.size
    }

    // 1 = group title, 3 = bottom item, 2 = file
    override fun getItemViewType(position: Int): Int = when  {

        // Title is checked before bottom, so an entry with both flags set becomes a group row.
        currentList[position].isTitle -> 1
        currentList[position].isBottom -> 3
        else -> 2
    }

    /**
     * Binding picks its branch by holder class. HeaderViewHolder matches neither branch, so the
     * bottom row stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            val file = currentList[position] as LargeFile
            holder.binding.apply {

                // isNeedRect decides which of the two separators shows, and exactly one is visible
                // on each file row.
                if (file.isNeedRect) {
                    divView.visibility = View.VISIBLE
                    itemDiv.visibility = View.GONE
                }else{
                    divView.visibility = View.GONE
                    itemDiv.visibility = View.VISIBLE
                }
                nameTv.text = file.name
                TextViewUtils.setSizeText(file.size, sizeTv)

                // The size text's selected state and the check icon both follow isChecked, so they
                // always agree.
                sizeTv.isSelected = file.isChecked
                checkIv.setImageResource(
                    if (file.isChecked) {
                        R.drawable.ic_check
                    } else {
                        R.drawable.ic_uncheck
                    }
                )
                // A new listener is attached on every bind, so it holds whichever entry this
                // recycled holder shows now.
                llAllCheck.setOnClickListener(FileItemClickListener(file, this@LargeFilesAdapter, holder))

                // Images and videos load from file.path through the thumbnail manager. Audio,
                // other, document and APK use fixed drawables. Any other category sets no image
                // here.
                when (file.type) {
                    FileCategory.AUDIO-> {
                        glideManager.load(R.drawable.ic_full_audio).into(
                            itemIv
                        )
                    }
                    FileCategory.VIDEO -> {
                        // For a video, Glide decodes the frame at the 4 s point set in the default
                        // options.
                        glide.load(file.path)
                            .into(itemIv)
                    }

                    FileCategory.OTHER -> glideManager.load(R.drawable.file_other_icon)
                        .into(itemIv)
                    FileCategory.DOCUMENT ->  glideManager.load(R.drawable.file_document_icon)
                        .into(itemIv)
                    FileCategory.IMAGE ->  glide.load(file.path)
                        .into(itemIv)
                    FileCategory.APK -> glideManager.load(R.drawable.ic_full_apk).into(
                        itemIv
                    )
                    else -> {}
                }
            }
        }else if (holder is GroupViewHolder) {
            val file = currentList[position] as LargeFile
            holder.binding.apply {
                // Each listed category sets its string resource title and the group's totalSize.
                // An unlisted category leaves both text views unchanged.
                when (file.type) {
                    FileCategory.AUDIO -> {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_audios, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    FileCategory.VIDEO -> {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_videos, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    FileCategory.OTHER -> {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_other, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    FileCategory.DOCUMENT ->  {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_documents, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    FileCategory.IMAGE ->  {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_image, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    FileCategory.APK ->  {
                        SizeFormatter.setTextRes(R.string.large_files_title_type_apk, titleText)
                        TextViewUtils.setSizeText(file.totalSize, titleSizeText)
                    }
                    else -> {}
                }

                // The check area and the title row each get their own listener, bound to this
                // group entry.
                allCheckRow.setOnClickListener(GroupCheckClickListener(file, this@LargeFilesAdapter, holder))
                titleRow.setOnClickListener(GroupTitleClickListener(file, this@LargeFilesAdapter, holder))


                //All Inner Item Show Select
                val items = FileItemRegistry.items.filter { (it as LargeFile).type == file.type && !it.isTitle }

                // isAll starts true and stays true only while every item is checked, and isPart
                // turns true once any item is checked. For example, checks [true, false, true]
                // give isAll false and isPart true, so the partial icon shows. A category with no
                // items counts as fully checked.
                var isAll = true
                var isPart = false
                for (item in items) {
                    item as LargeFile
                    isAll = isAll && item.isChecked
                    if (item.isChecked) isPart = true
                }
                // Binding writes the computed flag back onto the title entry itself.
                file.isAllChecked = isAll
                titleSizeText.isSelected = isAll
                checkIcon.setImageResource(if(isAll){  R.drawable.ic_check }else{if (isPart) R.drawable.ic_junk_check_all else R.drawable.ic_uncheck})
                // isShowItem marks an expanded group, which gets a down arrow and a visible
                // hideView. A collapsed group gets a right arrow and the divider instead.
                val indicatorRes = if (file.isShowItem){
                    R.drawable.ic_baseline_keyboard_arrow_down_24
                }else{
                    R.drawable.ic_baseline_keyboard_arrow_right
                }
                indicatorIcon.setImageResource(indicatorRes)

                if (file.isShowItem) {
                    hideView.visibility = View.VISIBLE
                    dividerView.visibility = View.GONE
                }else{
                    hideView.visibility = View.GONE
                    dividerView.visibility = View.VISIBLE
                }
            }

        }
    }


    /**
     * Values come from getItemViewType, and any type other than 1 or 3 inflates a file row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {

            GroupViewHolder(LargeFilesTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        }
        3 -> {

            HeaderViewHolder(JunkFilesBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        }
        else -> {

            FileViewHolder(LayoutLargeFilesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        }
    }



    inner class GroupViewHolder(val binding: LargeFilesTitleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * binding is not kept as a property, so nothing is bound to this row after inflation.
     */
    inner class HeaderViewHolder(binding: JunkFilesBottomBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FileViewHolder(val binding:LayoutLargeFilesItemBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Items are matched by path alone, so two entries with equal paths count as the same item.
     * Contents compare only path and isChecked: toggling a check rebinds the row, but changes to
     * other fields, such as a title's totalSize, do not.
     */
    private class FileDiffCallback : DiffUtil.ItemCallback<LargeFile>() {
        override fun areContentsTheSame(oldItem: LargeFile, newItem: LargeFile): Boolean {
            return oldItem.path == newItem.path && oldItem.isChecked == newItem.isChecked
        }

        override fun areItemsTheSame(oldItem: LargeFile, newItem: LargeFile): Boolean {
            return oldItem.path == newItem.path
        }
    }
}
