/*
 * A square card that inflates its layout into itself and wraps a check icon, an image and a size
 * label in an ImageCardBinding. PhotoPairItemVew reads that binding to set the label background
 * and the check icon.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ImageCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.mireria.cleanup.filecleaner.junk.clean.R

class PhotoPairSubItemView : RelativeLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_photo_pair_sub_item, this)
        // Each lookup fails fast with a NullPointerException naming the missing resource, so a
        // layout lacking an ID breaks at construction.
        val checkedIv = findViewById<ImageView>(R.id.checked_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.checked_iv)
            )
        val iconIv = findViewById<ShapeableImageView>(R.id.icon_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.icon_iv)
            )
        val sizeTv = findViewById<TextView>(R.id.size_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.size_tv)
            )
        binding = ImageCardBinding(this, checkedIv, iconIv, sizeTv)
    }

    // Measures once as given, then again with the height forced to the width (square).
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass measures with the spec the parent gave. The second pass runs with an
        // exact height equal to the width, and only the second pass's measured size is kept.
        // Example: width EXACTLY 200px measures as 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * This is assigned in the constructor and used by PhotoPairItemVew through labelText and
     * iconImage.
     */
    var binding: ImageCardBinding
}
