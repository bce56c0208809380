package app.ui.click

import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment

/**
 * Interceptor de eventos táctiles que reinicia el estado del reloj cuando el usuario toca
 * la pantalla y luego delega el evento al callback original.
 *
 * @param callback Callback original del window que se desea envolver.
 * @param fragment Fragmento cuyo estado se reinicia.
 */
class TouchActivityWrapper(
    private val fragment: ClockFragment,
    callback: Window.Callback
) : WindowCallbackWrapper(callback) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only DOWN, MOVE and UP reset the state. CANCEL and pointer events pass through
        // unchanged.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The isAdded check keeps a detached fragment's state from changing.
                if (fragment.isAdded) {
                    fragment.clockVisible = false
                    fragment.tick = 0
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (fragment.isAdded) {
                    fragment.clockVisible = false
                    fragment.tick = 0
                }
            }
            MotionEvent.ACTION_UP -> {
                if (fragment.isAdded) {
                    fragment.clockVisible = false
                    fragment.tick = 0
                }
            }
        }
        // Always forwards the event and returns the wrapped result, so normal touch handling is
        // unchanged.
        return wrapped.dispatchTouchEvent(ev)
    }
}
