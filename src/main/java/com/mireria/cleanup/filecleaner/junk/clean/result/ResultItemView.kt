/*
 * Card view for one result-page entry. init inflates the layout, looks up seven required child
 * views into a binding, fills the icon and texts from XML attributes and routes taps on the click
 * area to a replaceable callback. Callers then override texts, pick the first-card or other button
 * style with setFirst, and set the tap action with setOnItemClick. A missing child view stops
 * construction with an exception that names its resource ID.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import app.ui.binding.ShadowCardBinding2

class ResultItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: ShadowCardBinding2

    /**
     * Each setter writes its view; init writes the views from the layout attributes.
     */
    fun setTitleText(value: CharSequence) {
        binding.titleTv.text = value
    }

    fun setContentText(value: CharSequence) {
        binding.contentTv.text = value
    }

    fun setBtnText(value: String) {
        binding.btnTv.text = value
    }

    /**
     * true gives the button the primary background with white text, and false the other background
     * with the result_btn_col color; both read resources from App.context() rather than this
     * view's context.
     */
    fun setFirst(isFirst: Boolean) {
        if (isFirst) {
            binding.btnTv.background = App.context().getDrawable(R.drawable.ic_result_btn_bg)
            binding.btnTv.setTextColor(App.context().resources.getColor(R.color.white))
        } else {
            binding.btnTv.background = App.context().getDrawable(R.drawable.ic_result_btn_not_first_bg)
            binding.btnTv.setTextColor(App.context().resources.getColor(R.color.result_btn_col))
        }
    }

    /**
     * Only one callback is held; setOnItemClick replaces it, and while it is null a tap does
     * nothing.
     */
    @JvmField var onItemClick: (() -> Unit)? = null

    fun setOnItemClick(listener: () -> Unit) {
        onItemClick = listener
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_result_item, this, false)
        addView(root)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        val btnTv = ViewBindings.findChildViewById<TextView>(root, R.id.btn_tv)
            ?: throw missingView(R.id.btn_tv)
        val contentTv = ViewBindings.findChildViewById<TextView>(root, R.id.content_tv)
            ?: throw missingView(R.id.content_tv)
        val iconIv = ViewBindings.findChildViewById<ImageView>(root, R.id.icon_iv)
            ?: throw missingView(R.id.icon_iv)
        val itemClickView = ViewBindings.findChildViewById<View>(root, R.id.item_click_view)
            ?: throw missingView(R.id.item_click_view)
        val rlItemBg = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_item_bg)
            ?: throw missingView(R.id.rl_item_bg)
        val rlTop = ViewBindings.findChildViewById<LinearLayout>(root, R.id.rl_top)
            ?: throw missingView(R.id.rl_top)
        val titleTv = ViewBindings.findChildViewById<TextView>(root, R.id.title_tv)
            ?: throw missingView(R.id.title_tv)
        // Requires the layout root to be a ShadowLayout; another root type throws
        // ClassCastException.
        binding = ShadowCardBinding2(
            root as ShadowLayout,
            btnTv,
            contentTv,
            iconIv,
            itemClickView,
            rlItemBg,
            rlTop,
            titleTv
        )
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ResultItemView)
        // Styleable indices are 2 for the icon, 3 for the title, 0 for the button text and 1 for
        // the content. With no icon set, the platform default app icon is used. An unset text
        // attribute reads as null, which leaves that view empty.
        val iconRes = typeArray.getResourceId(2, android.R.drawable.sym_def_app_icon)
        iconIv.setImageResource(iconRes)
        titleTv.text = typeArray.getString(3)
        btnTv.text = typeArray.getString(0)
        contentTv.text = typeArray.getString(1)
        typeArray.recycle()
        // The click listener reads onItemClick at tap time, so a callback set after construction
        // still takes effect.
        itemClickView.setOnClickListener { onItemClick?.invoke() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
