package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Context
import android.util.AttributeSet

/**
 * Two-digit flip card of the clock's portrait set: a FlipLayoutLand with smaller digits.
 */
class FlipLayoutPop(context: Context, attrs: AttributeSet?) : FlipLayoutLand(context, attrs) {

    override val digitTextSizeSp: Float get() = 64f
}
