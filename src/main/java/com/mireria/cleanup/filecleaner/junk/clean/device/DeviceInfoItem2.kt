/*
 * A compound row view that inflates a three-label layout and holds its views in a
 * TripleLabelBinding. The title and content text are filled from XML attributes, and unitTv is
 * left for callers to set. As in the other info items, each attribute read is isolated, so one
 * missing value does not stop the rest.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.TripleLabelBinding
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings

class DeviceInfoItem2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val binding: TripleLabelBinding

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.layout_device_info_item_2, this, false)
        addView(root)

        // A missing content_tv, title_tv or unit_tv throws at construction, with the resource name
        // in the message. The inflated root must be a LinearLayout for the cast below to succeed.
        val contentText = ViewBindings.findChildViewById<View>(root, R.id.content_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.content_tv)
            )
        val titleText = ViewBindings.findChildViewById<View>(root, R.id.title_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.title_tv)
            )
        val unitText = ViewBindings.findChildViewById<View>(root, R.id.unit_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.unit_tv)
            )
        val binding =
            TripleLabelBinding(root as LinearLayout, contentText, titleText, unitText)
        this.binding = binding

        // Only indices 2 (the title) and 0 (the content) are read here. With null attrs, both
        // reads throw, are caught, and the layout's own text stays.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoItem2)

        try {
            // This sets the looked-up title view directly instead of going through the binding. It
            // works because the view was just placed into the binding.
            titleText.text = typedArray.getStringOrThrow(2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            binding.firstText.text = typedArray.getStringOrThrow(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recycle comes after both reads, since a recycled TypedArray cannot be read again.
        typedArray.recycle()
    }

    val contentTv get() = binding.firstText
    val titleTv get() = binding.secondText
    val unitTv get() = binding.thirdText
}
