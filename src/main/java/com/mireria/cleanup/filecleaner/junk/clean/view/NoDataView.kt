package com.mireria.cleanup.filecleaner.junk.clean.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * Empty-state panel shown in place of a list that has nothing to show; callers only switch its
 * visibility.
 */
class NoDataView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
