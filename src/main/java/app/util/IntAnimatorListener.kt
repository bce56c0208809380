/*
 * Passes each frame's animated value to the lambda; the cast throws unless the animator produces
 * Int values.
 */
package app.util

import android.animation.ValueAnimator

/**
 * IntAnimatorListener - Animation listener for integer values
 */
class IntAnimatorListener(private val updateListener: (Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        updateListener.invoke(animation.animatedValue as Int)
    }
}
