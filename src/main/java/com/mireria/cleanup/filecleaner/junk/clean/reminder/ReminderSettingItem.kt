/*
 * Custom row that inflates a switch layout into itself, binds its title, content and switch views,
 * and fills the texts from XML attributes. The switch is exposed for reading or setting its state
 * and for attaching a change listener; a new listener replaces any set before.
 */
package com.mireria.cleanup.filecleaner.junk.clean.reminder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.SwitchRowBinding2

class ReminderSettingItem(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    val binding: SwitchRowBinding2

    init {
        // Inflated with attachToRoot false and then added, so the layout root becomes a child of
        // this FrameLayout.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_reminder_setting_item, this, false)
        addView(inflate)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
        val contentTv = ViewBindings.findChildViewById<TextView>(inflate, R.id.content_tv)
            ?: throw missingView(R.id.content_tv)
        val switchBtn = ViewBindings.findChildViewById<Switch>(inflate, R.id.switch_btn)
            ?: throw missingView(R.id.switch_btn)
        val titleTv = ViewBindings.findChildViewById<TextView>(inflate, R.id.title_tv)
            ?: throw missingView(R.id.title_tv)
        binding = SwitchRowBinding2(
            inflate as RelativeLayout, contentTv, switchBtn, titleTv
        )
        // Styleable index 1 holds the title and index 0 the content. getStringOrThrow throws when
        // an attribute is not set, and each read has its own try, so a missing title still lets
        // the content load; the layout's own text stays for the missing one.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReminderSettingItem)
        try {
            val titleStr = typedArray.getStringOrThrow(1)
            titleTv.text = titleStr
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val contentStr = typedArray.getStringOrThrow(0)
            binding.labelText.text = contentStr
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after both reads whatever they threw, since each exception is caught above.
        typedArray.recycle()
    }

    fun getContentTv(): TextView {
        return binding.labelText
    }

    fun getSwitchMaterial(): Switch {
        return binding.toggleSwitch
    }

    fun getTitleTv(): TextView {
        return binding.descriptionText
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.toggleSwitch.setOnCheckedChangeListener(listener)
    }
}
