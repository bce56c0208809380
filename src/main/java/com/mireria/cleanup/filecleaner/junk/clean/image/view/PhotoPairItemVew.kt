/*
 * Offers a pair of PhotoPairSubItemView cards as a two-way choice. Tapping a card calls
 * setChecked, which marks that card and unmarks the other, then reports the choice through
 * checkChangeListener: true for rightPhotoItem, false for leftPhotoItem. The constructor inflates
 * the layout, finds six required views and wraps them in PhotoPairBinding. It then wires the click
 * handlers, gives each card's label its own background and starts with the checked field set to
 * true.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dialog.DialogClickListener
import app.glide.PhotoPairGlideProvider
import app.ui.binding.PhotoPairBinding
import com.bumptech.glide.RequestManager
import com.mireria.cleanup.filecleaner.junk.clean.R

class PhotoPairItemVew : RelativeLayout {

    /**
     * PhotoPairGlideProvider(this) is the lazy initializer, so the RequestManager is built on the
     * first read of glide and reused after that.
     */
    val glide: RequestManager by lazy(PhotoPairGlideProvider(this))

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Because of the later cast to LinearLayout, this layout's root must be a LinearLayout.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_photo_pair_item, this, false)
        addView(view)
        val afterImage = view.findViewById<PhotoPairSubItemView>(R.id.after_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.after_view)
            )
        val content = view.findViewById<LinearLayout>(R.id.content_ll)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content_ll)
            )
        val llBottom = view.findViewById<View>(R.id.ll_bottom)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_bottom)
            )
        val llTop = view.findViewById<View>(R.id.ll_top)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_top)
            )
        val mirrorPreviewBtn = view.findViewById<ImageView>(R.id.mirror_preview_btn)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.mirror_preview_btn)
            )
        val originalImage = view.findViewById<PhotoPairSubItemView>(R.id.original_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.original_view)
            )
        binding = PhotoPairBinding(
            view as LinearLayout, afterImage, content, llBottom, llTop, mirrorPreviewBtn,
            originalImage
        )

        // The icons are switched before the listener runs, so the listener always sees the view
        // already in its new state.
        binding.rightPhotoItem.setOnClickListener {
            setChecked(true)
            checkChangeListener?.invoke(true)
        }
        binding.leftPhotoItem.setOnClickListener {
            setChecked(false)
            checkChangeListener?.invoke(false)
        }
        binding.centerIcon.setOnClickListener(
            DialogClickListener(this, 2)
        )
        // These label backgrounds are set only once here; setChecked changes only the check icons.
        binding.rightPhotoItem.binding.labelText
            .setBackgroundResource(R.drawable.ic_photo_compression_size_mask_grey)
        binding.leftPhotoItem.binding.labelText
            .setBackgroundResource(R.drawable.ic_photo_compression_size_mask_blue)
        // Property initializers run before this constructor body, so this assignment overrides
        // checked's initial false. It sets the field directly and calls neither setChecked nor
        // checkChangeListener.
        checked = true
    }

    var binding: PhotoPairBinding

    /**
     * The getter reads through binding on every access, so it follows any later reassignment of
     * the binding var.
     */
    val llBottom: View
        get() = binding.leftDivider

    val llTop: View
        get() = binding.rightDivider

    /**
     * true marks rightPhotoItem and false marks leftPhotoItem, so exactly one card shows
     * ic_item_check after each call. It does not invoke checkChangeListener, so callers can set
     * the state in code without triggering a callback.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            binding.rightPhotoItem.binding.iconImage.setImageResource(R.drawable.ic_item_check)
            binding.leftPhotoItem.binding.iconImage.setImageResource(R.drawable.ic_item_uncheck)
        } else {
            binding.rightPhotoItem.binding.iconImage.setImageResource(R.drawable.ic_item_uncheck)
            binding.leftPhotoItem.binding.iconImage.setImageResource(R.drawable.ic_item_check)
        }
        this.checked = checked
    }

    @JvmField
    var mirrorPreviewClickListener: (() -> Unit)? = null
    var checkChangeListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * true means rightPhotoItem is the selected card.
     */
    private var checked = false

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
