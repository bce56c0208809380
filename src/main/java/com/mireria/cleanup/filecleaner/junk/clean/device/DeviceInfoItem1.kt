/*
 * A compound view that inflates its own row layout and wraps the row's text and icon views in a
 * DualTextBinding. Its icon, title and content come from XML attributes. Each attribute is applied
 * on its own, so a missing attribute leaves only that view at its layout default. The content and
 * title views are reached through getters on the binding.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.DualTextBinding
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings

class DeviceInfoItem1(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding: DualTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_device_info_item_1, this, false)
        addView(root)

        // Each required child lookup throws a NullPointerException naming the missing resource ID.
        // A layout without content_tv, icon_tv or title_tv fails at construction, not later. The
        // root is cast to LinearLayout, so the layout's root must be one.
        val contentText = ViewBindings.findChildViewById<View>(root, R.id.content_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.content_tv)
            )
        val icon = ViewBindings.findChildViewById<View>(root, R.id.icon_tv) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.icon_tv)
            )
        val titleText = ViewBindings.findChildViewById<View>(root, R.id.title_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.title_tv)
            )
        val binding = DualTextBinding(root as LinearLayout, contentText, icon, titleText)
        this.binding = binding

        // When attrs is null the array holds no values. Every OrThrow read below then throws, is
        // caught, and leaves the layout defaults in place.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoItem1)


        // Styleable index 1 is the icon, 2 is the secondText and 0 is the firstText. Each read has
        // its own try, so an absent attribute only prints a stack trace and skips that one view.
        try {
            icon.setImageResource(typedArray.getResourceIdOrThrow(1))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            binding.secondText.text = typedArray.getStringOrThrow(2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            binding.firstText.text = typedArray.getStringOrThrow(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recycle only after the last read, because the TypedArray must not be touched once it is
        // recycled.
        typedArray.recycle()
    }

    val contentTv get() = binding.firstText
    val titleTv get() = binding.secondText
}
