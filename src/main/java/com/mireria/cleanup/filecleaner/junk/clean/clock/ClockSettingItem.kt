/*
 * Builds a labelled switch row as a FrameLayout. The constructor inflates
 * layout_clock_setting_item, wraps its four required children in a SwitchRowBinding and fills the
 * title and content texts from the ReminderSettingItem XML attributes. The binding is fixed after
 * construction, so the read-only properties and setOnCheckedChangeListener always reach the same
 * child views.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchRowBinding
import com.mireria.cleanup.filecleaner.junk.clean.R

class ClockSettingItem : FrameLayout {
   private val binding:SwitchRowBinding
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The layout is inflated with attachToRoot false and then added by addView, so its root
        // becomes the single child of this FrameLayout.
        val rootView = LayoutInflater.from(context).inflate(
            com.mireria.cleanup.filecleaner.junk.clean.R.layout.layout_clock_setting_item,this,false);
        this.addView(rootView)
        // Each lookup throws NullPointerException naming the missing resource, so a layout without
        // any of the four ids fails at construction rather than later.
        val contentTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.content_tv)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.content_tv))
        val llSwitchBtn = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.ll_switch_btn)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_switch_btn))
        val switchBtn = ViewBindings.findChildViewById<Switch>(rootView, R.id.switch_btn)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.switch_btn))
        val titleTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_tv)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title_tv))
           // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
           binding = SwitchRowBinding(rootView as LinearLayout, contentTv, llSwitchBtn, switchBtn, titleTv)
        val typedArray = context.obtainStyledAttributes(
            attrs, com.mireria.cleanup.filecleaner.junk.clean.R.styleable.ReminderSettingItem
        )
        // getStringOrThrow throws when the attribute at that index is not set, so each read is
        // caught separately. A missing title still lets the content be applied, and an unset text
        // keeps the value from the layout.
        try {
            val titleTxt = typedArray.getStringOrThrow(1)
                binding.titleTv.text = titleTxt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val contentTxt = typedArray.getStringOrThrow(0)
                binding.contentTv.text = contentTxt

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The array is recycled only after both reads, since a TypedArray must not be read after
        // recycle.
        typedArray.recycle()
    }

    val contentTv: TextView
        get() = binding.contentTv

    val llSwitchMaterial: RelativeLayout
        get() = binding.llSwitchBtn

    val switchMaterial: Switch
        get() = binding.switchBtn

    val titleTv: TextView
        get() = binding.titleTv

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchBtn.setOnCheckedChangeListener(listener)
    }
}
