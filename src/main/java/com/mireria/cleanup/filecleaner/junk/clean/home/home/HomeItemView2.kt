/*
 * Home-screen row view: the constructor inflates a RelativeLayout row, finds its icon, title and
 * red-tips children, builds an IconTextRowBinding from them and applies the title and icon from
 * the HomeItemView2 styled attributes. A missing child stops construction with a
 * NullPointerException naming its id. Afterwards, setOnItemClickListener and setRedTips act only
 * through the binding.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home.home

import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mireria.cleanup.filecleaner.junk.clean.R
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconTextRowBinding

class HomeItemView2 : FrameLayout {

    val binding: IconTextRowBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_item_view_2, this, false)
        addView(view)

        // Look up the required child views (findChildViewById returns null when the id is absent)
        var missingId = R.id.icon_iv
        // missingId always holds the id being looked up, so the throw below reports the first
        // absent child.
        val iconImage: ImageView? = ViewBindings.findChildViewById(view, R.id.icon_iv)
        if (iconImage != null) {
            missingId = R.id.title_tv
            val titleText: TextView? = ViewBindings.findChildViewById(view, R.id.title_tv)
            if (titleText != null) {
                missingId = R.id.tv_red_tips
                val tvRedTips: TextView? = ViewBindings.findChildViewById(view, R.id.tv_red_tips)
                if (tvRedTips != null) {
                    binding = IconTextRowBinding(view as RelativeLayout, iconImage, titleText, tvRedTips)

                    val typedArray = context.obtainStyledAttributes(attr, R.styleable.HomeItemView2)
                    try {
                        // The title comes from index 4 and the icon from index 1; an absent
                        // attribute throws, is printed and leaves the layout default.
                        val title = typedArray.getStringOrThrow(4)
                        titleText.text = title
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val resId = typedArray.getResourceIdOrThrow(1)
                        binding.iconImage.setImageResource(resId)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // The catches let this line run even when an attribute is missing, so the
                    // TypedArray is always recycled.
                    typedArray.recycle()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
         binding.root.setOnClickListener(listener)
    }

    fun setRedTips(visible: Boolean) {
        // Showing sets the text to new_tips; hiding uses GONE, which frees the row's space and
        // leaves the text unchanged.
        if (visible) {
            binding.tvRedTips.visibility = VISIBLE
            binding.tvRedTips.setText(R.string.new_tips)
        } else {
            binding.tvRedTips.visibility = GONE
        }
    }

}
