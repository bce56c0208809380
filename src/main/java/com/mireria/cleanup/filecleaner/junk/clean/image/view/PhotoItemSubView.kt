/*
 * A square photo card that inflates its layout into itself and finds five child views by ID. It
 * wraps them in a ShapedCardBinding that is exposed as binding. onMeasure keeps the card square.
 * In this document, PhotoItemView fills the card through that binding: the image, the check icon,
 * two click listeners and the size text.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ShapedCardBinding
import app.util.postAdjust
import com.google.android.material.imageview.ShapeableImageView
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout

class PhotoItemSubView : RelativeLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // With attachToRoot true, the layout's children become children of this view, so the
        // lookups below search this view directly.
        LayoutInflater.from(context).inflate(R.layout.layout_photo_item_sub_view, this)
        // Each lookup throws a NullPointerException that names the missing resource, so a layout
        // without any of these five IDs fails when the view is built, not at first use.
        val checkedIv = findViewById<ImageView>(R.id.checked_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.checked_iv)
            )
        val iconIv = findViewById<ShapeableImageView>(R.id.icon_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.icon_iv)
            )
        val rootLayout = findViewById<ShadowLayout>(R.id.root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.root)
            )
        val sizeRl = findViewById<RelativeLayout>(R.id.size_rl)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.size_rl)
            )
        val sizeTv = findViewById<TextView>(R.id.size_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.size_tv)
            )
        // The arguments must follow the order of ShapedCardBinding's constructor. postAdjust is
        // only called once binding exists, because it goes through binding.iconView.
        binding = ShapedCardBinding(this, checkedIv, iconIv, rootLayout, sizeRl, sizeTv)
        binding.iconView.postAdjust(30f)
    }

    // Keeps the item square: height is forced to the measured width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a width spec of AT_MOST 300px gives a height spec of EXACTLY 300px, whatever
        // height the parent offered. If the width spec is UNSPECIFIED with size 0, the height
        // becomes exactly 0.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * This is assigned in the constructor and read by PhotoItemView.bindItem to reach the image,
     * icon, root layout and size text.
     */
    val binding: ShapedCardBinding
}
