package com.mireria.cleanup.filecleaner.junk.clean

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

/**
 * Toolbar row with a back icon and a title, taken from its own inflated layout.
 */
class AppToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val backBtn: ImageView
    // Right-hand button, shown only when the layout gives the toolbar an android:src icon.
    val navigateBtn: ImageView
    private val titleTv: TextView

    init {
        val root: View = LayoutInflater.from(context).inflate(R.layout.layout_app_toolbar, this, false)
        addView(root)
        backBtn = ViewBindings.findChildViewById(root, R.id.toolbar_back_btn)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_back_btn))
        titleTv = ViewBindings.findChildViewById(root, R.id.toolbar_title_tv)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_title_tv))
        backBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        navigateBtn = ViewBindings.findChildViewById(root, R.id.toolbar_navigate_btn)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_navigate_btn))
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.title))
        a.getDrawable(0)?.let {
            navigateBtn.setImageDrawable(it)
            navigateBtn.visibility = View.VISIBLE
        }
        // The layout's android:title; screens that set a title in code replace it.
        a.getString(1)?.let { titleTv.text = it }
        a.recycle()
    }

    var title: String
        get() = titleTv.text.toString()
        set(title) {
            titleTv.text = title
        }

    /**
     * Colour resource of the title and of the back icon (tinted with SRC_IN).
     */
    var colorResId: Int = 0
        @JvmName("applyColorResId")
        set(colorResId) {
            field = colorResId
            val color = ContextCompat.getColor(context, colorResId)
            titleTv.setTextColor(color)
            backBtn.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        }

    // Most screens call the setter by its Java name.
    fun setColorResId(colorResId: Int) {
        this.colorResId = colorResId
    }
}
