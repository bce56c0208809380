/*
 * A compound view that inflates a card layout, binds its content and title text views, and sets
 * the title from a single XML attribute. The content text is left for callers through contentTv.
 * Both accessors are getters over the binding, with no fields of their own.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.CardTextBinding
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings

class DeviceInfoItem3(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    val binding: CardTextBinding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_device_info_item_3, this, false)
        addView(rootView)
        // The lookups throw with the missing ID's name. The root cast requires the layout's root
        // element to be a MaterialCardView.
        val infoItemContent = ViewBindings.findChildViewById<View>(rootView, R.id.info_item_content) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.info_item_content)
            )
        val infoItemTitle = ViewBindings.findChildViewById<View>(rootView, R.id.info_item_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.info_item_title)
            )
        val binding =
            CardTextBinding(rootView as MaterialCardView, infoItemContent, infoItemTitle)
        this.binding = binding

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoItem3)

        try {
            // This goes through the titleTv getter, which reads binding. It must stay after
            // binding is assigned above, or the getter would read the property before it is set.
            // If the attribute is absent, the exception is caught and the title keeps its layout
            // text.
            titleTv.text = typedArray.getStringOrThrow(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        typedArray.recycle()
    }

    val contentTv: TextView get() = binding.firstText
    val titleTv: TextView get() = binding.secondText

}
