/*
 * Binds one image cell: it loads the file at imagePath with Glide, shows a formatted number from
 * dateModified, and mirrors the checkbox into item.selected. Checkbox changes go to the listener's
 * onItemClick, and taps on the picture go to onPathSelected with the path.
 */
package similar

import app.ui.binding.CheckableCardBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.App

class ImageViewHolder(binding: CheckableCardBinding) : SimilarViewHolder<CheckableCardBinding, ImageItem>(binding) {

    override fun bind(
        adapter: SimilarAdapter,
        position: Int,
        listener: SimilarAdapter.ItemListener?
    ) {
        val item = adapter.items[position] as ImageItem
        this.item = item

        // The listener of an earlier bind is dropped first, so setting the box does not change that
        // bind's item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.selected
        val context = App.context
        Glide.with(context).load(item.imagePath).into(binding.iconImage)
        binding.titleText.text = AppUtils.formatSize(item.dateModified).toString()
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.selected = isChecked
            // position is the one captured at bind time, so the reported index is that of this
            // holder's last bind.
            listener?.onItemClick(position, item)
        }
        binding.iconImage.setOnClickListener { listener?.onPathSelected(item.imagePath) }
    }
}
