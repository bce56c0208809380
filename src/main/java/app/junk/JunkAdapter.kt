/*
 * Shows a scan result as one flat RecyclerView list of JunkInfo rows, where flags on each row pick
 * one of four layouts: a total-size header, group titles, file items and a footer. getItemViewType
 * maps the flags to a view type, onCreateViewHolder inflates and binds the views for that type,
 * and onBindViewHolder hands the row at the position to the matching holder. File and title
 * holders attach click listeners built from the row, the adapter and the holder on every bind.
 * Title rows work out their check icon from JunkRepository.items and write the result back onto
 * the row's isAllChecked field, so binding changes the model.
 */
package app.junk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.TextViewUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.DividedInfoRowBinding
import app.ui.binding.JunkFilesBottomBinding
import app.ui.binding.LayoutJunkFilesItemBinding
import app.ui.binding.ScannedInfoBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Adapter for the scanned junk list: size header, group titles, file items and footer.
 */
class JunkAdapter(
    private val context: Context,
) : ListAdapter<JunkInfo, RecyclerView.ViewHolder>(JunkDiffCallback()) {

    /**
     * Same count as the submitted list; positions passed to the other methods index currentList
     * directly, so they must be in range.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Flags are tested in a fixed order, bottom, title, then top, so a row with more than one flag
     * gets the first match; for example a row with isTitle and isTop both true becomes
     * VIEW_TYPE_TITLE. A row with none of the three flags is a file item.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            currentList[position].isBottom -> {
                VIEW_TYPE_BOTTOM
            }

            currentList[position].isTitle -> {
                VIEW_TYPE_TITLE
            }

            currentList[position].isTop -> {
                VIEW_TYPE_TOP
            }

            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder reads its row at the bound position; the footer binds no data.
        if (holder is TopViewHolder) {
            val junk = currentList[position]
            holder.bindView(junk, this)
        } else if (holder is FileItemViewHolder) {
            val junk = currentList[position]
            holder.bindView(junk, this)
        } else if (holder is GroupHeaderViewHolder) {
            val junk = currentList[position]
            holder.bindView(junk, this)
        } else if (holder is FooterViewHolder) {
            holder.bindView()
        }
    }

    /**
     * The view type comes from getItemViewType; the else branch builds file items both for
     * VIEW_TYPE_ITEM and for any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TOP -> {
                val binding = ScannedInfoBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_junk_scanned_top, parent, false
                    )
                )
                TopViewHolder(binding)
            }

            VIEW_TYPE_TITLE -> {
                // Title rows are bound by hand, and the layout's root must be a ConstraintLayout
                // or the cast below throws ClassCastException.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_junk_files_title,
                    parent,
                    false
                )
                // Each required child view is looked up; a missing one reports its resource name
                val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.all_check_iv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.all_check_iv))
                val dividerTop = ViewBindings.findChildViewById<View>(view, R.id.div_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.div_view))
                val dividerBottom = ViewBindings.findChildViewById<View>(view, R.id.hide_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hide_view))
                val arrowImage = ViewBindings.findChildViewById<ImageView>(view, R.id.indicate_iv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicate_iv))
                val leftLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_all_check)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_all_check))
                val rightLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_title))
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_tv))
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv_size)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_tv_size))
                // Arguments are positional: the two View dividers and the two LinearLayouts share
                // types, so swapping either pair would still compile but attach the wrong view.
                val binding = DividedInfoRowBinding(
                    view as ConstraintLayout,
                    iconImage,
                    dividerTop,
                    dividerBottom,
                    arrowImage,
                    leftLayout,
                    rightLayout,
                    titleText,
                    subtitleText
                )
                GroupHeaderViewHolder(binding)
            }

            VIEW_TYPE_BOTTOM -> {
                val binding = JunkFilesBottomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }

            else -> {
                // File rows are bound by hand as well, with a RelativeLayout root; R.id.div_view
                // and R.id.ll_all_check are looked up here too, in a different layout from the
                // title row.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_junk_files_item, parent, false
                )
                val checkIv = ViewBindings.findChildViewById<ImageView>(view, R.id.check_iv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_iv))
                val divView = ViewBindings.findChildViewById<View>(view, R.id.div_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.div_view))
                val itemDiv = ViewBindings.findChildViewById<View>(view, R.id.item_div)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_div))
                val ivType = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_type)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_type))
                val llAllCheck = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_all_check)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_all_check))
                val llItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_item)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_item))
                val nameTv = ViewBindings.findChildViewById<TextView>(view, R.id.name_tv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name_tv))
                val sizeTv = ViewBindings.findChildViewById<TextView>(view, R.id.size_tv)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.size_tv))
                val binding = LayoutJunkFilesItemBinding(
                    view as RelativeLayout,
                    checkIv,
                    divView,
                    itemDiv,
                    ivType,
                    llAllCheck,
                    llItem,
                    nameTv,
                    sizeTv
                )
                FileItemViewHolder(binding)
            }
        }
    }

    /**
     * Binds only the header row's totalSize; no other JunkInfo field is read.
     */
    inner class TopViewHolder(private val binding: ScannedInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(junk: JunkInfo, adapter: JunkAdapter) {
            with(binding) {
                // formatSize splits the total into a number and a unit, shown in two separate text
                // views.
                val formattedSize = AppUtils.formatSize(junk.totalSize)
                formattedSize.toString()
                junkSize.text = formattedSize.size.toString()
                junkUnit.text = formattedSize.unit
            }
        }
    }

    private val glideRequest by lazy {
        Glide.with(context).asDrawable().centerCrop().transform(RoundedCorners(8))
    }

    /**
     * Binds one file row from its name, size, check state, type and isNeedRect flag.
     */
    inner class FileItemViewHolder(private val binding: LayoutJunkFilesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(junk: JunkInfo, adapter: JunkAdapter) {
            with(binding) {
                // isNeedRect picks which of the two dividers shows; both are set on every bind
                // because holders are recycled, so exactly one is visible.
                if (junk.isNeedRect) {
                    divView.visibility = View.VISIBLE
                    itemDiv.visibility = View.GONE
                } else {
                    divView.visibility = View.GONE
                    itemDiv.visibility = View.VISIBLE
                }
                nameTv.text = junk.name
                TextViewUtils.setSizeText(junk.size, sizeTv)
                checkIv.setImageResource(if (junk.isChecked) R.drawable.ic_check else R.drawable.ic_uncheck)
                // The size view's selected state mirrors the row's check, as subtitleText does for
                // a group's all-checked state.
                sizeTv.isSelected = junk.isChecked

                // A new listener is made on each bind so a recycled holder acts on the row it now
                // shows, not on a previous one.
                llItem.setOnClickListener(FileItemClickListener(junk, adapter, this@FileItemViewHolder))

                // Only cache, residual and APK rows have their own icon; TEMP, LOG, AD,
                // SYSTEM_CACHE and NULL all fall to the ad icon.
                ivType.setImageResource(
                    when (junk.type) {
                        JunkType.APP_CACHE -> {
                            R.drawable.junk_cache_icon
                        }

                        JunkType.APP_RESIDUAL -> {
                            R.drawable.junk_residual_icon
                        }

                        JunkType.APK -> {
                            R.drawable.junk_apk_icon
                        }

                        else -> {
                            R.drawable.junk_ad_icon
                        }
                    }
                )
            }
        }
    }

    /**
     * Binds a group title row; the adapter argument is passed on to the click listeners.
     */
    inner class GroupHeaderViewHolder(private val binding: DividedInfoRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(junk: JunkInfo, adapter: JunkAdapter) {
            with(binding) {
                // Each known type sets the title and subtotal; SYSTEM_CACHE and NULL set neither,
                // so a recycled title view keeps the text of the row it last showed.
                when (junk.type) {
                    JunkType.APP_CACHE -> {
                        titleText.text = context.getString(R.string.junk_type_app_cache)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    JunkType.APP_RESIDUAL -> {
                        titleText.text = context.getString(R.string.residual_files)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    JunkType.APK -> {
                        titleText.text = context.getString(R.string.junk_type_apk_files_title)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    JunkType.TEMP -> {
                        titleText.text = context.getString(R.string.junk_type_temp_files)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    JunkType.LOG -> {
                        titleText.text = context.getString(R.string.junk_type_log_files)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    JunkType.AD -> {
                        titleText.text = context.getString(R.string.junk_type_ad_files)
                        TextViewUtils.setSizeText(junk.totalSize, subtitleText)
                    }

                    else -> {}
                }
                // The title side and the check side get separate listeners, rebuilt on each bind
                // for the current row.
                rightLayout.setOnClickListener(
                    GroupTitleClickListener(junk, adapter, this@GroupHeaderViewHolder)
                )
                leftLayout.setOnClickListener(
                    GroupCheckClickListener(junk, adapter, this@GroupHeaderViewHolder)
                )
                // Group state is derived from JunkRepository.items, not from currentList, so it
                // covers entries whether or not they are in this adapter's list. Every non-title
                // entry with the header's type counts.
                val currentGroupItems = JunkRepository.items
                    .filter { it.type == junk.type && !it.isTitle }
                // isAllChecked starts true and turns false at the first unchecked item, while
                // existChecked turns true at the first checked one. For checks [true, false, true]
                // this gives false and true, so the partial icon shows; for an empty group
                // isAllChecked stays true and the full check icon shows.
                var isAllChecked = true
                var existChecked = false
                currentGroupItems.forEach { item ->
                    if (isAllChecked && item.isChecked) {
                        isAllChecked = true
                    } else {
                        isAllChecked = false
                    }
                    if (existChecked.not() && item.isChecked) {
                        existChecked = true
                    }
                }
                // Written back onto the title row, so anything reading isAllChecked gets the value
                // from that row's latest bind.
                junk.isAllChecked = isAllChecked
                subtitleText.isSelected = isAllChecked
                // Full check when every item is checked, the partial icon when only some are, an
                // empty box when none are.
                iconImage.setImageResource(
                    if (isAllChecked) {
                        R.drawable.ic_check
                    } else if (existChecked) {
                        R.drawable.ic_junk_check_all
                    } else {
                        R.drawable.ic_uncheck
                    }
                )
                // Expanded groups show a down arrow and the bottom divider; collapsed ones show a
                // right arrow and the top divider.
                arrowImage.setImageResource(
                    if (junk.isExpand) {
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    } else {
                        R.drawable.ic_baseline_keyboard_arrow_right
                    }
                )
                if (junk.isExpand) {
                    binding.dividerBottom.visibility = View.VISIBLE
                    binding.dividerTop.visibility = View.GONE
                } else {
                    binding.dividerBottom.visibility = View.GONE
                    binding.dividerTop.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The binding is not kept, since the footer has nothing to update.
     */
    inner class FooterViewHolder(binding: JunkFilesBottomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView() {}
    }

    /**
     * None of these hooks is called inside this class; each stays null until assigned, so any
     * caller must null-check before invoking.
     */
    var onChildCheckChanged: ((Int, Boolean, Int, JunkType) -> Unit)? = null
    var onItemClick: ((JunkInfo, Int) -> Unit)? = null
    var onGroupCheckChanged: ((Boolean, JunkType, Int) -> Unit)? = null


    /**
     * View type ids; each must be distinct, since getItemViewType and onCreateViewHolder branch on
     * them.
     */
    companion object {
        const val VIEW_TYPE_TOP = 1

        const val VIEW_TYPE_TITLE = 2
        const val VIEW_TYPE_ITEM = 3
        const val VIEW_TYPE_BOTTOM = 4
    }
}
