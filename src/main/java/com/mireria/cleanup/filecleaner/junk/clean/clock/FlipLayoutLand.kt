package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Two-digit flip card of the clock (landscape set): shows a value from 0 to max - 1 as two digits.
 * flip steps the value by one count and turns the digit cards that change.
 */
open class FlipLayoutLand(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var value = 0
    private var maxValue = 60
    private var timeTag = ""
    private val tensTv: TextView
    private val unitsTv: TextView

    open val digitTextSizeSp: Float get() = 96f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        tensTv = digitView()
        unitsTv = digitView()
        addView(tensTv)
        addView(unitsTv)
        showValue()
    }

    private fun digitView(): TextView {
        val density = resources.displayMetrics.density
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, digitTextSizeSp)
            val padding = (8 * density).toInt()
            setPadding(padding, 0, padding, 0)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF1F1F1F"))
                cornerRadius = 8 * density
            }
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                val margin = (2 * density).toInt()
                setMargins(margin, 0, margin, 0)
            }
        }
    }

    private fun showValue() {
        tensTv.text = (value / 10).toString()
        unitsTv.text = (value % 10).toString()
    }

    /**
     * Shows value (taken modulo max) at once, without turning the cards.
     */
    fun setTimeValue(value: Int, max: Int, timeTag: String) {
        this.maxValue = max
        this.timeTag = timeTag
        this.value = Math.floorMod(value, max)
        showValue()
    }

    /**
     * Moves the value by count (down when isMinus) within 0..max - 1. With onlyUnits only the
     * units card turns; otherwise both cards turn.
     */
    fun flip(count: Int, max: Int, timeTag: String, isMinus: Boolean, onlyUnits: Boolean) {
        this.maxValue = max
        this.timeTag = timeTag
        value = Math.floorMod(if (isMinus) value - count else value + count, max)
        turn(unitsTv, (value % 10).toString())
        if (onlyUnits) {
            tensTv.text = (value / 10).toString()
        } else {
            turn(tensTv, (value / 10).toString())
        }
    }

    private fun turn(card: TextView, text: String) {
        card.animate().cancel()
        card.rotationX = 0f
        card.animate().rotationX(90f).setDuration(150).withEndAction {
            card.text = text
            card.rotationX = -90f
            card.animate().rotationX(0f).setDuration(150).start()
        }.start()
    }
}
