/*
 * Passes each frame's animated value to the lambda; the cast throws unless the animator produces
 * Float values.
 */
package app.util

import android.animation.ValueAnimator

/**
 * FloatAnimatorListener - Animation listener for float values
 */
class FloatAnimatorListener(private val updateListener: (Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateListener.invoke(animation.animatedValue as Float)
    }
}
