/*
 * Binds one group row: the group's title plus a nested grid that lists the group's images through
 * a SimilarAdapter of its own. The nested adapter is created on the first bind and reused, with
 * its list refilled from item.images each time. Its listener wraps the outer one, so every image
 * click also recomputes the group's selected flag.
 */
package similar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextListBinding
import app.util.dpToPx

class GroupViewHolder(binding: TextListBinding) : SimilarViewHolder<TextListBinding, GroupItem>(binding) {

    private var adapter: SimilarAdapter? = null

    override fun bind(
        adapter: SimilarAdapter,
        position: Int,
        listener: SimilarAdapter.ItemListener?
    ) {
        val item = adapter.items[position] as GroupItem
        this.item = item

        binding.textView.text = item.title
        // The grid gets at least 4 columns: with columnWidth 1000 and dpToPx returning 300, 1000 /
        // 300 = 3, which is raised to 4.
        val spanCount =
            maxOf(adapter.columnWidth / dpToPx(adapter.context, 100f).toInt(), 4)
        binding.recyclerView.layoutManager =
            GridLayoutManager(adapter.context, spanCount, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = null

        if (this.adapter == null) {
            this.adapter = SimilarAdapter(adapter.context, binding.recyclerView, adapter.columnWidth)
        }
        this.adapter?.listener = GroupSelectionListener(listener, item)

        this.adapter?.items?.clear()
        val count = item.images.size
        for (i in 0 until count) {
            // The same ImageItem objects are added, so checkbox changes in the grid update
            // group.images directly, which GroupSelectionListener then reads.
            this.adapter?.items?.add(item.images[i])
        }

        binding.recyclerView.adapter = this.adapter


    }

    private class GroupSelectionListener(
        private val listener: SimilarAdapter.ItemListener?,
        private val group: GroupItem
    ) : SimilarAdapter.ItemListener {

        override fun onPathSelected(path: String) {
            listener?.onPathSelected(path)
        }

        override fun onItemClick(position: Int, item: ImageItem) {
            listener?.onItemClick(position, item)
            // the group counts as selected once every image after the first one is selected
            val isGroupSelected = group.images
                    .drop(1)
                    .all { it.selected }
            group.selected = isGroupSelected
        }
    }
}
