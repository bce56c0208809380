/*
 * Passes each animation frame's value to a callback; the animator must produce Int values.
 */
package app.util

import android.animation.ValueAnimator

class IntAnimationListener(val updateListener: (Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        updateListener(animator.animatedValue as Int)
    }
}
