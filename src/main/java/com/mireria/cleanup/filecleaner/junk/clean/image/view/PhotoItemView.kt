/*
 * Shows a row of three PhotoItemSubView cells filled from a list of Item. setItems gives each cell
 * the item at the same index, or null, and bindItem either hides the cell or loads its image,
 * check icon, size text and click handlers. A click on a cell reports that cell's index through
 * clickListener or checkListener. The Glide RequestManager is built on the first load and shared
 * by all three cells.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.glide.GlideCacheInitializer
import app.ui.binding.PhotoRowBinding
import app.util.AppUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.mireria.cleanup.filecleaner.junk.clean.R

class PhotoItemView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_photo_item_view, this, false)
        addView(view)
        val firstChild = view.findViewById<PhotoItemSubView>(R.id.rl_0)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rl_0)
            )
        val secondChild = view.findViewById<PhotoItemSubView>(R.id.rl_1)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rl_1)
            )
        val thirdChild = view.findViewById<PhotoItemSubView>(R.id.rl_2)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rl_2)
            )
        val llRoot = view as LinearLayout
        // llRoot is passed twice, once as the binding's root and once as another binding field.
        binding = PhotoRowBinding(llRoot, firstChild, secondChild, thirdChild, llRoot)
    }

    val root: View
        get() = binding.root

    var binding: PhotoRowBinding

    /**
     * GlideCacheInitializer is used as the lazy initializer, so it runs only on the first read of
     * glide, and that RequestManager is reused afterwards.
     */
    val glide: RequestManager by lazy(GlideCacheInitializer(context))

    /**
     * data is the value handed back to both listeners; setItems passes 0, 1 or 2. A null item sets
     * INVISIBLE rather than GONE, so the cell keeps its space and the other cells do not shift.
     */
    fun bindItem(item: Item?, binding: PhotoItemSubView, data: Int) {
        if (null == item) {
            binding.visibility = View.INVISIBLE
        } else {
            binding.visibility = View.VISIBLE
            val path = item.path
            // PREFER_RGB_565 asks Glide to decode at 2 bytes per pixel instead of 4 for ARGB_8888,
            // which halves bitmap memory for opaque photos.
            glide.load(path).format(DecodeFormat.PREFER_RGB_565)
                .into(binding.binding.imageView)
            // The icon only mirrors item.isChecked. A tap does not toggle it here, so a new state
            // shows only after setItems runs again with updated items.
            if (item.isChecked) {
                binding.binding.iconView.setImageResource(R.drawable.ic_check)
            } else {
                binding.binding.iconView.setImageResource(R.drawable.ic_image_uncheck)
            }
            val root = binding.binding.shadowLayout
            // The listeners are set again on every bind, replacing earlier ones. They read
            // checkListener and clickListener when clicked, so listeners assigned after binding
            // still take effect.
            binding
                .binding.iconView.setOnClickListener {
                    checkListener?.invoke(data)
                }
            root.setOnClickListener {
                clickListener?.invoke(data)
            }
            binding.binding.titleText.text =
                AppUtils.formatSize(item.size).toString()
        }
    }

    /**
     * Example: a two-item list shows cells 0 and 1 and hides cell 2. Items past index 2 are
     * ignored, and an empty list hides all three cells.
     */
    fun setItems(list: List<Item>) {
        bindItem(
            list.getOrNull(0),
            binding.photoOne,
            0
        )
        bindItem(
            list.getOrNull(1),
            binding.photoTwo,
            1
        )
        bindItem(
            list.getOrNull(2),
            binding.photoThree,
            2
        )
    }

    var clickListener: ((Int) -> Unit)? = null
    var checkListener: ((Int) -> Unit)? = null

    data class Item(val path: String, val size: Long, val isChecked: Boolean)

}
