/*
 * Backs an expandable list of photo sections: updateGroups sorts PhotoFiles by subtype into rows
 * of up to three and stores the non-empty sections in a fixed order, followed by an EmptyGroup
 * when any exist. Group views show the section title, a three-state check icon and a checked/total
 * count, and child views hand each row to a PhotoItemView. Check taps change SubItem.isChecked in
 * place, then call onSelectionChanged. Nothing here notifies the list after updateGroups or a
 * toggle.
 */
package app.photo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoItemView
import app.util.postAdjust
import java.util.Objects
import app.ui.binding.PhotoGroupItemBinding
import app.ui.binding.PhotoItemBinding

class PhotoSelectorAdapter(fragment: Fragment) : BaseExpandableListAdapter() {

    private val context = fragment.requireContext()

    /**
     * Insertion order sets group positions, since every position lookup walks the keys with
     * elementAt.
     */
    private val groups = LinkedHashMap<PhotoGroup, MutableList<PhotoItem>>()
    /**
     * Called with (groupPosition, childPosition) after a row toggle, or (groupPosition, -1) after
     * the section check icon sets every row.
     */
    var onSelectionChanged: ((Int, Int) -> Unit)? = null
    /**
     * Gets the path of the photo tapped inside a row.
     */
    var onPathClick: ((String) -> Unit)? = null

    fun addToGroup(group: MutableList<PhotoItem>, item: PhotoFile, checked: Boolean) {
        // Fills the last row before starting a new one, so seven files become rows of 3, 3 and 1;
        // a new row is also started when the section is still empty.
        val lastGroup = group.lastOrNull()
        val photoItem = if (lastGroup?.list != null && lastGroup.list.size < 3) {
            lastGroup
        } else {
            val newGroup = PhotoItem(mutableListOf())
            group += newGroup
            newGroup
        }

        photoItem.list += PhotoItem.SubItem(item, checked)
    }

    /**
     * Returns every SubItem of every section, checked or not; isChecked is not filtered here.
     */
    fun getSelectedItems() = groups.values
        .flatten()
        .map { item -> item.list }
        .flatten()

    fun updateGroups(newGroups: List<PhotoFile>, selectScreenshots: Boolean) {
        // Clearing first makes each call replace the sections instead of appending to them.
        groups.clear()
        val screenshotGroup = mutableListOf<PhotoItem>()
        val largeImageGroup = mutableListOf<PhotoItem>()
        val galleryGroup = mutableListOf<PhotoItem>()

        // The when has no else, so UnparentedFile and plain PhotoFile instances are dropped; only
        // screenshots start with selectScreenshots as their check state, the rest start unchecked.
        newGroups.forEach {
            when (it) {
                is PhotoFile.ScreenshotFile -> addToGroup(screenshotGroup, it, selectScreenshots)
                is PhotoFile.LargeImageFile -> addToGroup(largeImageGroup, it, false)
                is PhotoFile.GalleryFile -> addToGroup(galleryGroup, it, false)
            }
        }

        if (screenshotGroup.isNotEmpty()) {
            groups[PhotoGroup.ScreenshotGroup] = screenshotGroup
        }

        if (largeImageGroup.isNotEmpty()) {
            groups[PhotoGroup.LargeImageGroup] = largeImageGroup
        }

        if (galleryGroup.isNotEmpty()) {
            groups[PhotoGroup.GalleryGroup] = galleryGroup
        }

        // EmptyGroup goes last with an empty list, so getGroupView shows its empty container; with
        // no photos at all, not even this group is added.
        if (groups.isNotEmpty()) {
            groups[PhotoGroup.EmptyGroup] = mutableListOf()
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // elementAt follows the LinkedHashMap's insertion order, and the key comes from keys, so
        // the !! lookup cannot miss.
        val key = groups.keys.elementAt(groupPosition)
        val items = groups[key]!!

        return items[childPosition]



    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the row's index within its section.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Views are recycled through their tag holding the ChildVH, so everything below must be
        // reset on each call.
        val holder = if (convertView == null) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.layout_photo_selector_child_item, parent, false)
            Objects.requireNonNull(view, "rootView")
            val photoItemView = view as PhotoItemView
            ChildVH(PhotoItemBinding(photoItemView)).also {
                photoItemView.tag = it
            }
        } else {
            convertView.tag as ChildVH
        }

        val group = groups.keys.elementAt(groupPosition)
        val groupData = groups[group]!!
        val item = groupData[childPosition]
        // Both branches set a background because a recycled view may have been a last row, which
        // uses the bottom-rounded shape.
        if (childPosition == groupData.lastIndex) {
            holder.itemView.root.setBackgroundResource(R.drawable.shape_bottom_white_r12)
        } else {
            holder.itemView.root.setBackgroundResource(R.color.white)
        }

        holder.itemView.setItems(
            item.list.map { subItem ->
                PhotoItemView.Item(
                    subItem.data.path,
                    subItem.data.size,
                    subItem.isChecked
                )
            }
        )
        // Listeners are replaced on each bind so they close over this row's item; itemGroupIndex
        // indexes item.list, from 0 to 2.
        holder.itemView.clickListener = { itemGroupIndex ->
            onPathClick?.invoke(item.list[itemGroupIndex].data.path)
        }

        // Flips the stored state, so the change survives recycling; nothing in this listener
        // redraws the row.
        holder.itemView.checkListener = { itemGroupIndex ->
            item.list[itemGroupIndex].isChecked = !item.list[itemGroupIndex].isChecked
            onSelectionChanged?.invoke(groupPosition, childPosition)
        }

        return holder.itemView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val key = groups.keys.elementAt(groupPosition)
        val groupData = groups[key]!!

        return groupData.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups.keys.elementAt(groupPosition)
    }

    override fun getGroupCount() = groups.keys.size

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Same tag-based reuse as getChildView; the lookups throw if the layout lacks one of these
        // ids.
        val holder = if (convertView == null) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.layout_photo_selector_group_item, parent, false)

            // Fails the same way a generated view binding does when a required view is missing
            fun missing(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            val checkIv = ViewBindings.findChildViewById<ImageView>(view, R.id.check_iv)
                ?: missing(R.id.check_iv)
            val indicateIv = ViewBindings.findChildViewById<ImageView>(view, R.id.indicate_iv)
                ?: missing(R.id.indicate_iv)
            val llHas = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_has)
                ?: missing(R.id.ll_has)
            val llNo = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ll_no)
                ?: missing(R.id.ll_no)
            val llTop = ViewBindings.findChildViewById<View>(view, R.id.ll_top)
                ?: missing(R.id.ll_top)
            val nameTv = ViewBindings.findChildViewById<TextView>(view, R.id.name_tv)
                ?: missing(R.id.name_tv)
            val sizeTv = ViewBindings.findChildViewById<TextView>(view, R.id.size_tv)
                ?: missing(R.id.size_tv)
            val rootLayout = view as LinearLayout
            GroupVH(
                PhotoGroupItemBinding(rootLayout, checkIv, indicateIv, llHas, llNo, llTop, nameTv, sizeTv)
            ).also {
                rootLayout.tag = it
            }
        } else {
            convertView.tag as GroupVH
        }

        val key = groups.keys.elementAt(groupPosition)
        val data = groups[key]!!

        // Only EmptyGroup has an empty list, since updateGroups adds the other sections only when
        // they have rows.
        if (data.isNotEmpty()) {
            holder.noContainer.visibility = View.GONE
            holder.hasContainer.visibility = View.VISIBLE

            holder.hasContainer.setBackgroundResource(
                if (isExpanded) {
                    R.color.white
                } else {
                    R.color.transparent
                }
            )
            holder.indicatorView.setImageResource(
                if (isExpanded) {
                    R.drawable.ic_baseline_keyboard_arrow_down_24
                } else {
                    R.drawable.ic_baseline_keyboard_arrow_right
                }
            )
            holder.nameView.text = context.getString(key.getTitleRes())

            // isAllSelected starts true and is ANDed with each photo's state; e.g. 5 photos with 2
            // checked leave it false and hasAnySelect true, giving the partial icon and "2/5".
            var isAllSelected = true
            var hasAnySelect = false

            data
                .map { it.list }
                .flatten()
                .forEach {
                    isAllSelected = isAllSelected and it.isChecked
                    if (!hasAnySelect && it.isChecked) {
                        hasAnySelect = true
                    }
                }

            if (isAllSelected) {
                holder.checkView.setImageResource(R.drawable.ic_check)
            } else if (hasAnySelect) {
                holder.checkView.setImageResource(R.drawable.ic_junk_check_all)
            } else {
                holder.checkView.setImageResource(R.drawable.ic_uncheck)
            }

            val allItems = data
                .map { it.list }
                .flatten()

            val itemSize = allItems.size

            val count = if (allItems.isNotEmpty()) {
                allItems.count { it.isChecked }
            } else {
                0
            }

            holder.sizeView.text = "${count}/${itemSize}"
            // The handler uses isAllSelected as computed at this bind, so it acts on the state
            // shown when the view was last bound.
            holder.checkView.setOnClickListener {
                if (isAllSelected) { // 选中状态则反选
                    data.forEach { photoItem ->
                        photoItem.list.forEach {
                            it.isChecked = false
                        }
                    }
                } else { // 未选中部分选中全选
                    data.forEach { photoItem ->
                        photoItem.list.forEach {
                            it.isChecked = true
                        }
                    }
                }

                // -1 stands for the whole section rather than one row.
                onSelectionChanged?.invoke(groupPosition, -1)
            }
        } else {
            holder.noContainer.visibility = View.VISIBLE
            holder.hasContainer.visibility = View.GONE
        }

        return holder.root
    }

    /**
     * Group and child ids come from positions, as returned by getGroupId and getChildId.
     */
    override fun hasStableIds() = true

    /**
     * Children are not selectable through the list; taps are handled by the listeners set in
     * getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    inner class ChildVH(binding: PhotoItemBinding) {
        val itemView = binding.rootView
    }

    /**
     * Caches the group row's views once per inflation so getGroupView only rebinds them.
     */
    inner class GroupVH(binding: PhotoGroupItemBinding) {
        val root = binding.root
        val nameView = binding.nameTv
        val indicatorView = binding.indicateIv
        val sizeView = binding.sizeTv
        val checkView = binding.checkIv
        val hasContainer = binding.llHas
        val noContainer = binding.llNo

        init {
            // Runs once when the holder is created, not on every bind.
            checkView.postAdjust(50f)
        }
    }
}
