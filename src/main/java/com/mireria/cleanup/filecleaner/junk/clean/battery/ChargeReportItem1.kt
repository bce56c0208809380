/*
 * Report row that inflates a layout with two texts, binds its title and content views and sets
 * their text from XML attributes. The layout is inflated detached and added as the only child, so
 * the binding searches that inflated root and casts it to LinearLayout.
 */
package com.mireria.cleanup.filecleaner.junk.clean.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.TwoLabelBinding

class ChargeReportItem1(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding: TwoLabelBinding
    val titleTv: TextView get() = binding.tvTitle
    val contentTv: TextView get() = binding.tvContent

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_charge_report_item_1, this, false)
        addView(view)
        // missingId is updated before each lookup, so the thrown message names the first view that
        // is absent.
        binding = run {
            var missingId = R.id.content_tv
            val contentView: TextView? = ViewBindings.findChildViewById(view, R.id.content_tv)
            if (contentView != null) {
                missingId = R.id.title_tv
                val titleView: TextView? = ViewBindings.findChildViewById(view, R.id.title_tv)
                if (titleView != null) {
                    return@run TwoLabelBinding(view as LinearLayout, contentView, titleView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Index 1 holds the title and index 0 the content; a missing attribute is logged and the
        // layout's own text stays in place.
        context.obtainStyledAttributes(attrs, R.styleable.ChargeReportItem1).apply {
            try {
                titleTv.text = getStringOrThrow(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                contentTv.text = getStringOrThrow(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recycle the TypedArray after both reads, including when a read failed.
            recycle()
        }
    }
}
