/*
 * Custom row for one standby mode: it inflates its layout as a child of this FrameLayout and fills
 * the icon, title, description and content text from the StandbyHomeModeItem XML attributes.
 * Afterwards, the fragment changes the row through the exposed views, writing contentTv, toggling
 * viewDetailViewTv and swapping the checkIv image.
 */
package com.mireria.cleanup.filecleaner.junk.clean.standby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.LayoutStandbyHomeItemBinding

class StandbyHomeItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val binding: LayoutStandbyHomeItemBinding

    val viewDetailViewTv: TextView get() = binding.viewDetailsTv

    val checkIv : ImageView get() = binding.checkIv

    val titleTv: TextView get() = binding.titleTv

    val contentTv: TextView get() = binding.contentTv

    init {
        // The layout is inflated without attaching and then added explicitly, so its root becomes
        // the only child of this frame.
        binding = LayoutStandbyHomeItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StandbyHomeModeItem)
        // Each attribute is optional; a missing one throws and is skipped
        try {
            binding.iconIv.setImageResource(typedArray.getResourceIdOrThrow(2))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Title and description share one try, and both are read before either is set, so if one
        // is missing neither text changes.
        try {
            val title = typedArray.getStringOrThrow(3)
            val description = typedArray.getStringOrThrow(1)
            binding.titleTv.text = title
            binding.descriptionTv.text = description
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            typedArray.getStringOrThrow(0).also{
                binding.contentTv.text = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This line is reached whether or not an attribute was missing, because each read catches
        // its own failure.
        typedArray.recycle()
    }
}
