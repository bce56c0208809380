/*
 * Compound card view for the home screen: the constructor inflates its layout, finds four required
 * children by id and wraps them in a ShadowCardItemBinding, then fills title, icon and tips from
 * the HomeItemView1 styled attributes. If a required child is absent, construction stops with a
 * NullPointerException naming that id. After construction, callers reach the children through the
 * read-only getters, change the tips line with showTips and attach a click handler to the
 * binding's container.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShadowCardItemBinding

class HomeItemView1 : FrameLayout {

    /**
     * Assigned once, on the constructor's success path; every getter and method below reads
     * through it.
     */
    var binding: ShadowCardItemBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // frame's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_view_1, this, false)
        addView(view)

        // Look up the required child views (findChildViewById returns null when the id is absent)
        var missingId = R.id.icon_iv
        // missingId is set before each lookup, so when one fails the throw below names that id;
        // for example, a missing ll_item produces a message naming ll_item.
        val iconIv: ImageView? = ViewBindings.findChildViewById(view, R.id.icon_iv)
        if (iconIv != null) {
            missingId = R.id.ll_item
            val llItem: LinearLayout? = ViewBindings.findChildViewById(view, R.id.ll_item)
            if (llItem != null) {
                // Throws ClassCastException if the layout root is not a ShadowLayout.
                val root = view as ShadowLayout
                missingId = R.id.tips_tv
                val tipsTv: TextView? = ViewBindings.findChildViewById(view, R.id.tips_tv)
                if (tipsTv != null) {
                    missingId = R.id.title_tv
                    val titleTv: TextView? = ViewBindings.findChildViewById(view, R.id.title_tv)
                    if (titleTv != null) {
                        binding = ShadowCardItemBinding(root, iconIv, llItem, root, tipsTv, titleTv)

                        val array =
                            context.obtainStyledAttributes(attr, R.styleable.HomeItemView1)
                        try {
                            // Each attribute is read separately: an absent one throws, is printed
                            // and leaves the layout default. Indices 3, 0 and 1 give title, icon
                            // and tips.
                            val title = array.getStringOrThrow(3)
                            binding.titleTv.text = title
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val resId = array.getResourceIdOrThrow(0)
                            binding.iconIv.setImageResource(resId)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val tips = array.getStringOrThrow(1)
                            binding.tipsTv.text = tips
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // Reached after all three reads, because each catch swallows its error.
                        array.recycle()
                        Color.parseColor("#FF029E50")
                        Color.parseColor("#FFCD0707")
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showTips(i: Int, tipsText: String) {
        // 1 hides the line but keeps its space, 2 and 3 behave the same, and other values change
        // nothing.
        when (i) {
            1 -> {
                tipsTv.visibility = INVISIBLE
                tipsTv.text = ""
            }

            2 -> {
                tipsTv.visibility = VISIBLE
                tipsTv.text = tipsText
            }

            3 -> {
                tipsTv.visibility = VISIBLE
                tipsTv.text = tipsText
            }
        }
    }

    val iconIv: ImageView
        get() = binding.iconIv

    val tipsTv: TextView
        get() = binding.tipsTv

    val titleTv: TextView
        get() = binding.titleTv


    fun setOnItemClickListener(listener: View.OnClickListener) =
        binding.container.setOnClickListener(listener)
}
