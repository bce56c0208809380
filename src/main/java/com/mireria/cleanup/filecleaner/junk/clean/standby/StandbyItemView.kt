/*
 * Settings-style row with an image, a title and a subtitle, filled from the StandbyItemView XML
 * attributes and exposed through contentTv, titleTv and settingIv so callers can change them
 * later.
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
import app.ui.binding.TitleImageRowBinding

class StandbyItemView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    var binding: TitleImageRowBinding

    val contentTv: TextView get() = binding.subtitleText

    val titleTv: TextView get() = binding.titleText

    val settingIv: ImageView get() = binding.arrowImage

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated unattached and then added, so the row layout is this frame's only child.
        binding = TitleImageRowBinding.inflate(inflater, this, false)
        addView(binding.root)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StandbyItemView)
        // Each attribute is optional; a missing one throws and is skipped
        try {
            binding.imageView.setImageResource(typedArray.getResourceIdOrThrow(1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Title and subtitle are read in separate tries, so either one can be set without the
        // other.
        try {
            typedArray.getStringOrThrow(2).also {
                binding.titleText.text = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            typedArray.getStringOrThrow(0).also {
                binding.subtitleText.text = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The typed array is released after all three reads have finished, whether or not they
        // succeeded.
        typedArray.recycle()
    }

}
