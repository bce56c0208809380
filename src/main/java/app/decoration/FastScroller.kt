/*
 * Draws a fast-scroll track and thumb over a vertical RecyclerView and lets a drag on that strip
 * move the list. Drawing and touch both use the list's computeVerticalScroll values. The thumb
 * length is the visible share of the content, and its top is the scrolled share of the free
 * travel. A drag maps the finger's y back to an offset the same way. dragging links the touch
 * callbacks and picks the pressed thumb state.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Fast-scroll bar of a vertical list: the track and a thumb placed from the list's scroll offset,
 * shown once the content is longer than the list by minimumRange; dragging along the bar scrolls
 * the list. The horizontal drawables keep the usual constructor shape; these lists scroll
 * vertically only. It attaches itself to the list.
 */
class FastScroller(
    private val recyclerView: RecyclerView,
    private val verticalThumb: StateListDrawable,
    private val verticalTrack: Drawable?,
    horizontalThumb: StateListDrawable,
    horizontalTrack: Drawable?,
    private val thickness: Int,
    private val minimumRange: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    private var dragging = false

    init {
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(this)
    }

    /**
     * The bar is hidden unless the content is taller than the list by at least minimumRange.
     */
    private fun scrollable(): Boolean =
        recyclerView.computeVerticalScrollRange() - recyclerView.height >= minimumRange

    private fun thumbTop(thumbHeight: Int): Int {
        val range = recyclerView.computeVerticalScrollRange()
        val extent = recyclerView.computeVerticalScrollExtent()
        val offset = recyclerView.computeVerticalScrollOffset()
        val travel = recyclerView.height - 2 * margin - thumbHeight
        // Example: with height 1000, margin 10 and thumb 245, the travel is 735. Offset 1500,
        // range 4000 and extent 1000 give 10 + 735*1500/3000 = 377. Long keeps the product from
        // overflowing, and max(1, …) avoids dividing by zero.
        return margin + (travel.toLong() * offset / max(1, range - extent)).toInt()
    }

    private fun thumbHeight(): Int {
        val range = max(1, recyclerView.computeVerticalScrollRange())
        val length = recyclerView.height - 2 * margin
        // Example: length 980 with extent 1000 of range 4000 gives 245. The thumb is never shorter
        // than twice the bar thickness.
        return max(thickness * 2, length * recyclerView.computeVerticalScrollExtent() / range)
    }

    /**
     * onDrawOver runs after the items are drawn, so the bar sits on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!scrollable()) return
        val left = parent.width - margin - thickness
        val right = parent.width - margin
        verticalTrack?.setBounds(left, margin, right, parent.height - margin)
        verticalTrack?.draw(c)
        val height = thumbHeight()
        val top = thumbTop(height)
        verticalThumb.state = if (dragging) intArrayOf(android.R.attr.state_pressed) else intArrayOf()
        verticalThumb.setBounds(left, top, right, top + height)
        verticalThumb.draw(c)
    }

    /**
     * The hit strip starts twice the thickness left of the right margin, so it is wider than the
     * drawn bar.
     */
    private fun onBar(e: MotionEvent): Boolean =
        scrollable() && e.x >= recyclerView.width - margin - thickness * 2

    private fun scrollTo(y: Float) {
        val range = recyclerView.computeVerticalScrollRange()
        val extent = recyclerView.computeVerticalScrollExtent()
        val length = max(1, recyclerView.height - 2 * margin)
        // Example: y 500 with margin 10 and length 980 gives 0.5, so the target is 1500 of a 3000
        // scrollable range. The list then scrolls by the target minus the current offset.
        val fraction = ((y - margin) / length).coerceIn(0f, 1f)
        val target = (fraction * (range - extent)).toInt()
        recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset())
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The gesture is claimed only when it starts on the bar. After that, returning dragging
        // keeps the moves going to onTouchEvent until up or cancel clears it.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && onBar(e)) {
            dragging = true
            scrollTo(e.y)
            rv.invalidate()
            return true
        }
        return dragging
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) scrollTo(e.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        rv.invalidate()
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
