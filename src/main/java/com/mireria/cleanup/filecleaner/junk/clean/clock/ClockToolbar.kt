/*
 * Builds a toolbar view from layout_clock_toolbar by binding its back icon, date text and more
 * icon, and the constructor throws unless it finds all three. Callers reach the icons and the date
 * text through accessors, and setting colorResId tints the back icon.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageRowBinding
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class ClockToolbar : FrameLayout {
    var binding:ImageRowBinding
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.layout_clock_toolbar,this,false);
        // The layout is inflated with attachToRoot false and added here, so its RelativeLayout
        // root sits inside this FrameLayout, and the cast below throws for any other root type.
        this.addView(rootView)
        val clockBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.clock_back)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_back))
        val clockDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.clock_date)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_date))
        val clockMore = ViewBindings.findChildViewById<ImageView>(rootView, R.id.clock_more)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_more))
         binding = ImageRowBinding(rootView as RelativeLayout, clockBack, clockDate, clockMore)
    }

    /**
     * The binding is assigned in the constructor, so these always resolve to the same bound
     * children.
     */
    fun getBackIcon(): ImageView = binding.clockBack
    fun getMoreIcon(): ImageView = binding.clockMore
    /**
     * The value is cached on first access, so if binding is later reassigned, clockDate keeps
     * returning the old TextView while the icon getters read the new binding.
     */
    val clockDate: TextView by lazy{
        binding.clockDate
    }

    var colorResId: Int
        get() = 0
        set(colorResId) {
            // The resource is resolved through the application context. SRC_IN then replaces the
            // back icon's colours with this one while keeping its alpha shape, and the more icon
            // is left untinted.
            val color = App.context.getResources().getColor(
                colorResId)
              val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.clockBack.setColorFilter(
                    porterDuffColorFilter
                )
        }
}
