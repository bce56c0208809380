/*
 * Draws a ring in the largest square that fits inside the padding, centred in the view; each draw
 * lays out the oval anew, paints the track, then the rounded progress arc over it.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring showing progress from 0 to 100: a grey track and an arc drawn clockwise from the top.
 * Callers set [progress] and invalidate.
 */
class CircularProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Clamped to 0..100 only when drawn, so 150 shows a full ring.
     */
    @JvmField
    var progress: Int = 0

    /**
     * Eight dp in pixels, used by both paints.
     */
    private val strokeWidth = 8 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
        color = Color.parseColor("#1A2C4364")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#1E88E5")
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // For a 200 x 100 px view, no padding and a 16 px stroke: size 100, left 50, top 0; inset
        // by half the stroke, the oval runs from 58,8 to 142,92.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Progress 25 sweeps 90 degrees, from the top round to the right.
        canvas.drawArc(oval, -90f, 360f * progress.coerceIn(0, 100) / 100f, false, progressPaint)
    }
}
