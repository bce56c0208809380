/*
 * Shows APK files in an expandable list with two fixed groups, each backed by a mutable list of
 * ApkItem in childrenMap keyed by the group code. getGroupView and getChildView inflate or reuse
 * rows, keep their holders in the view tag, and draw names, sizes and check icons from each
 * ApkItem's isChecked. Clicking a header checks or unchecks its whole group, while clicking a row
 * toggles one item. Both then call notifyDataSetChanged, so headers and rows are redrawn, and then
 * invoke onCheckChanged. Callers fill childrenMap and read the checked state back through
 * getAllChildren.
 */
package app.monitor2

import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.AvatarRowBinding
import app.ui.binding.ImageRowSideBinding
import app.util.AppUtils
import app.util.postAdjust
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class ApkExpandableAdapter(host: Fragment) : BaseExpandableListAdapter() {
    /**
     * Taken from the fragment when the adapter is built; if it is null, the group titles fall back
     * to an empty string.
     */
    private val context = host.context
    /**
     * Keyed by group code; a code with no entry counts as an empty group. The check handlers
     * change these items in place rather than replacing them.
     */
    val childrenMap: MutableMap<Int, MutableList<ApkItem>> = linkedMapOf()

    // 10001: installed APK group, 10002: not installed APK group
    private val groupTypes = mutableListOf(10001, 10002)

    /**
     * Called after every check change from a header or a row, once notifyDataSetChanged has run,
     * so listeners read the updated isChecked flags.
     */
    var onCheckChanged: (() -> Unit)? = null

    /**
     * Built on first use and reused for every icon load; each request centre-crops into the row's
     * icon view.
     */
    private val glide by lazy { Glide.with(host).asDrawable().centerCrop() }

    /**
     * Flattens both groups into one new list. distinct() compares items by equals and keeps the
     * first copy, so an item that is in both groups is returned once.
     */
    fun getAllChildren(): MutableList<ApkItem> {
        val out = ArrayList<ApkItem>()
        for (ls in childrenMap.values) {
            out.addAll(ls)
        }
        return out.distinct().toMutableList()
    }

    override fun getGroupCount(): Int {
        return groupTypes.size
    }

    /**
     * A group missing from childrenMap reports zero children, which is what lets getChildView
     * assume the list exists.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val items = childrenMap[groupTypes[groupPosition]]
        return items?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupTypes[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // A group with no list yields a plain Any() instead of null, but an out-of-range
        // childPosition still throws from get.
        return childrenMap[groupTypes[groupPosition]]?.get(childPosition) ?: Any()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Looks up each required view in turn; id always holds the last ID tried, so the exception
     * names the first view that is missing. The root must be a LinearLayout or the cast throws.
     */
    private fun bindGroupView(view: View): ImageRowSideBinding {
        var id = R.id.check_btn
        val checkBtn = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        if (checkBtn != null) {
            id = R.id.indicate_iv
            val indicateIv = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (indicateIv != null) {
                id = R.id.name_tv
                val nameTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (nameTv != null) {
                    id = R.id.rl
                    val rl = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?
                    if (rl != null) {
                        id = R.id.size_tv
                        val sizeTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (sizeTv != null) {
                            return ImageRowSideBinding(
                                view as LinearLayout,
                                checkBtn,
                                indicateIv,
                                nameTv,
                                rl,
                                sizeTv
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: GroupViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            val view = inflater.inflate(R.layout.layout_app_monitor_apk_header, parent, false)
            val binding = bindGroupView(view)
            holder = GroupViewHolder(binding)
            binding.root.tag = holder
        } else {
            holder = convertView.tag as GroupViewHolder
        }
        // Only the last group gets the bottom inset, and only while collapsed; when it is
        // expanded, its last child row carries the inset instead. With two groups lastIndex is 1,
        // so group 1 gets app_bottom when collapsed and group 0 always gets 0.
        val lp = holder.rowLayout.layoutParams as LinearLayout.LayoutParams
        if (groupPosition >= groupTypes.lastIndex) {
            if (isExpanded) {
                lp.setMargins(0, 0, 0, 0)
            } else {
                lp.setMargins(
                    0,
                    0,
                    0,
                    App.context.resources.getDimension(R.dimen.app_bottom).toInt()
                )
            }
        } else {
            lp.setMargins(0, 0, 0, 0)
        }
        if (isExpanded) {
            holder.indicatorView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        } else {
            holder.indicatorView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
        }


        // The number of items in the group is formatted into the installed or not-installed title
        // and then parsed as HTML, so the string resource may carry markup.
        val code = groupTypes[groupPosition]
        val items = childrenMap[code] ?: listOf()

        val count = items.size
        if (code == 10001) {
            holder.nameView.text = HtmlCompat.fromHtml(context?.getString(R.string.app_monitor_apk_group_name_installed, count) ?: "" , 63)
        } else {
            holder.nameView.text = HtmlCompat.fromHtml(context?.getString(R.string.app_monitor_apk_group_name_uninstalled, count) ?: "" , 63)
        }

        // Tri-state: checkAll is true only for a non-empty group whose items are all checked, and
        // anyChecked marks a partial selection. For 3 items with 2 checked, checkAll is false and
        // anyChecked is true, so the partial icon is shown. An empty group shows the unchecked
        // icon.
        var checkAll = true
        var anyChecked = false
        for (it in items) {
            checkAll = checkAll && it.isChecked
            anyChecked = anyChecked || it.isChecked
        }
        if (items.isEmpty()) {
            checkAll = false
        }
        // Sums data.size over every item in the group, checked or not.
        val totalSize = items.sumOf { it.data.size }
        holder.sizeView.text = AppUtils.formatSize(totalSize).toString()
        holder.checkView.setImageResource(
            if (checkAll) {
                R.drawable.ic_check
            } else if (anyChecked) {
                R.drawable.ic_junk_check_all
            } else {
                R.drawable.ic_uncheck
            }
        )

        // The listener captures items and checkAll as they were computed in this bind;
        // notifyDataSetChanged rebinds the header, so the next click sees fresh values. A partial
        // group is not checkAll, so one click checks everything, and on an empty group the loops
        // do nothing.
        holder.checkView.setOnClickListener {
            if (checkAll) {
                // 全选 -》 全不选
                for (it in items) {
                    it.isChecked = false
                }
            } else {
                // 全不选 -》全选
                for (it in items) {
                    it.isChecked = true
                }
            }
            this.notifyDataSetChanged()
            onCheckChanged?.invoke()
        }
        return holder.root
    }

    private fun bindChildView(view: View): AvatarRowBinding {
        var id = R.id.apk_icon_iv
        val apkIconIv = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
        if (apkIconIv != null) {
            id = R.id.apk_name_tv
            val apkNameTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (apkNameTv != null) {
                id = R.id.apk_size_tv
                val apkSizeTv = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (apkSizeTv != null) {
                    id = R.id.check_status_iv
                    val checkStatusIv = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                    if (checkStatusIv != null) {
                        id = R.id.ll
                        val ll = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                        if (ll != null) {
                            return AvatarRowBinding(
                                view as LinearLayout,
                                apkIconIv,
                                apkNameTv,
                                apkSizeTv,
                                checkStatusIv,
                                ll
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ChildViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent?.context)
            val view = inflater.inflate(R.layout.layout_app_monitor_apk_item, parent, false)
            val binding = bindChildView(view)
            holder = ChildViewHolder(binding)
            binding.root.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        // Children are only requested for groups whose count is above zero, and getChildrenCount
        // reports 0 for missing entries, so the !! relies on the list being present here.
        val current = groupTypes[groupPosition]
        val items = childrenMap[current]!!
        val item = items[childPosition]
        // The icon is loaded from the item's file path through the shared centre-crop request.
        glide.load(item.data.path).into(holder.iconView)

        holder.nameView.text = item.data.name
        holder.sizeView.text = AppUtils.formatSize(item.data.size).toString()

        if (item.isChecked) {
            holder.checkView.setImageResource(R.drawable.ic_check)
        } else {
            holder.checkView.setImageResource(R.drawable.ic_uncheck)
        }

        // Toggles this item in place; notifyDataSetChanged also rebinds the header, so its
        // tri-state icon follows the change.
        holder.root.setOnClickListener {
            item.isChecked = !item.isChecked
            this.notifyDataSetChanged()
            onCheckChanged?.invoke()
        }

        // Only the final row of the last group gets the bottom inset. This matches the header
        // rule, which drops the inset while that group is expanded.
        val lp = holder.container.layoutParams as LinearLayout.LayoutParams
        if (groupPosition == groupTypes.lastIndex
            && childPosition == items.size - 1
        ) {
            lp.setMargins(
                0,
                0,
                0,
                App.context.resources.getDimension(R.dimen.app_bottom).toInt()
            )
        } else {
            lp.setMargins(0, 0, 0, 0)
        }
        return holder.root
    }

    inner class GroupViewHolder(binding: ImageRowSideBinding) {
        val root: View = binding.root
        val nameView: TextView = binding.nameTv
        val indicatorView: ImageView = binding.indicateIv
        val checkView: ImageView = binding.checkBtn
        val rowLayout: RelativeLayout = binding.rl
        val sizeView: TextView = binding.sizeTv

        /**
         * Runs once per inflated header, not on every bind.
         */
        init {
            checkView.postAdjust(15f)
        }
    }

    inner class ChildViewHolder(binding: AvatarRowBinding) {
        val root: View = binding.root
        val iconView: ShapeableImageView = binding.apkIconIv
        val nameView: TextView = binding.apkNameTv
        val sizeView: TextView = binding.apkSizeTv
        val checkView: ImageView = binding.checkStatusIv
        val container: LinearLayout = binding.ll
    }
}
