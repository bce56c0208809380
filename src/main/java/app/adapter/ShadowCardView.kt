/*
 * Builds one image-grid tile by inflating its layout inside this FrameLayout and resolving every
 * child view it needs while it is being constructed. A layout missing any of those views fails at
 * construction, not on first use. The resolved views are exposed together through binding, which
 * callers fill with the thumbnail, the texts and the icons.
 */
package app.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShadowCardBinding
import com.lihang.ShadowLayout
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * One tile of an image grid: thumbnail, check icon, size line, a "more" icon and a video mark,
 * taken from its own inflated layout.
 */
class ShadowCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Assigned once in init and never reassigned; binding.root is the inflated child view, not
     * this FrameLayout.
     */
    val binding: ShadowCardBinding

    init {
        // Inflated with attachToRoot false and added on the next line, so the layout root becomes
        // a child of this view and can be handed to the binding.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_shadow_card, this, false)
        addView(rootView)
        // Returns Nothing, so each elvis below gives a non-null view or throws with the resource
        // name of the missing id.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Each lookup searches only below rootView; the first absent id stops construction of the
        // whole tile.
        val iconImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon_image) ?: missing(R.id.icon_image)
        val contentFrame = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.content_frame) ?: missing(R.id.content_frame)
        val leftImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.left_image) ?: missing(R.id.left_image)
        val rightImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.right_image) ?: missing(R.id.right_image)
        val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.bottom_layout) ?: missing(R.id.bottom_layout)
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text) ?: missing(R.id.title_text)
        val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.description_text) ?: missing(R.id.description_text)
        // The layout root must be a ShadowLayout, otherwise this cast throws.
        binding = ShadowCardBinding(
            rootView as ShadowLayout, iconImage, contentFrame, leftImage, rightImage, bottomLayout,
            titleText, descriptionText
        )
    }
}
