/*
 * Report row like ChargeReportItem1 with an icon added. It inflates a detached layout, adds it as
 * its child, binds the content, icon and title views and fills them from XML attributes. titleTv
 * and contentTv read through the binding's valueText and nameText.
 */
package com.mireria.cleanup.filecleaner.junk.clean.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.ListItemBinding

class ChargeReportItem2(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding: ListItemBinding
    val titleTv: TextView get() = binding.valueText
    val contentTv: TextView get() = binding.nameText

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_charge_report_item_2, this, false)
        addView(view)
        // Lookups run in the order content, icon, title, and missingId tracks the current one, so
        // a failure names the first view not found; the root is cast to LinearLayout.
        binding = run {
            var missingId = R.id.content_tv
            val contentView: TextView? = ViewBindings.findChildViewById(view, R.id.content_tv)
            if (contentView != null) {
                missingId = R.id.icon_tv
                val iconView: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.icon_tv)
                if (iconView != null) {
                    missingId = R.id.title_tv
                    val titleView: TextView? = ViewBindings.findChildViewById(view, R.id.title_tv)
                    if (titleView != null) {
                        return@run ListItemBinding(view as LinearLayout, contentView, iconView, titleView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Index 1 is the icon resource, 2 the title and 0 the content; each read has its own try,
        // so one absent attribute is logged without skipping the rest.
        context.obtainStyledAttributes(attrs, R.styleable.ChargeReportItem2).apply {
            try {
                binding.iconView.setImageResource(getResourceIdOrThrow(1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                titleTv.text = getStringOrThrow(2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                contentTv.text = getStringOrThrow(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recycle the TypedArray after all three reads, including when one of them failed.
            recycle()
        }
    }
}
