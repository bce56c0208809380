/*
 * RelativeLayout whose measured height is fixed to 60% of the display height whatever the parent
 * asks, while the width spec passes through unchanged.
 */
package com.mireria.cleanup.filecleaner.junk.clean.battery

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class ExRelativeLayout (context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.displayMetrics.heightPixels
        val heightSpec: Int
        // A zero display height falls back to the parent's spec; otherwise a 2000-pixel display
        // gives an exact 1200.
        if (height == 0) {
            heightSpec = heightMeasureSpec
        } else {
            // Fix the height to 60% of the screen height
            heightSpec = MeasureSpec.makeMeasureSpec((height * 0.6f).toInt(), MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
