package com.mireria.cleanup.filecleaner.junk.clean.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Cover shown while an ad loads: a centred spinner over the screen. The cover is clickable, so
 * touches do not reach the views under it.
 */
class AdLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val progressBar = ProgressBar(context)

    init {
        isClickable = true
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Shows the cover with its spinner running.
     */
    fun start() {
        progressBar.visibility = VISIBLE
        visibility = VISIBLE
    }
}
