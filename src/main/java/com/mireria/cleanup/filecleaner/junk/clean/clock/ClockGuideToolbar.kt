/*
 * Custom toolbar view for the guide screen. Construction inflates its own layout, adds it as the
 * only child and binds the close icon and title into IconRowBinding. If either view is missing,
 * the constructor throws with that view's resource name, so a built instance always has binding
 * set.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.IconRowBinding

class ClockGuideToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned at the end of init; construction cannot finish without it, since a missing view
     * makes init throw first.
     */
    lateinit var binding: IconRowBinding

    /**
     * Resolved on first read from the bound icon, so it is only valid after init has run.
     */
    val close: ImageView by lazy {binding.icon}

    init {
        // attachToRoot is false and the view is added explicitly, so the inflated layout becomes a
        // child of this FrameLayout.
        val root: View = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_clock_guide_toolbar, this, false)
        addView(root)

        var id = R.id.clock_guide_close

        val closeIcon = ViewBindings.findChildViewById<ImageView>(root, id)
        // The title is looked up only after the close icon is found, so id always names the first
        // missing view for the error message.
        val titleText = if (closeIcon != null) {
            id = R.id.clock_title
            ViewBindings.findChildViewById<TextView>(root, id)
        } else null

        if (closeIcon == null || titleText == null) {
            val missingId: String = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus((missingId)))
        }
        // The inflated root must be a RelativeLayout or this cast throws.
        binding = IconRowBinding(root as RelativeLayout, closeIcon, titleText)
    }
}
