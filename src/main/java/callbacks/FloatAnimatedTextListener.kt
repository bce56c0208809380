package callbacks

import android.view.View

/**
 * Fades a result view in: each animated value (0 to 1) becomes the view's alpha.
 */
class FloatAnimatedTextListener(private val view: View) : (Float) -> Unit {
    override fun invoke(value: Float) {
        view.alpha = value
    }
}
