/*
 * Routes each ValueAnimator frame to one of two targets chosen by an integer tag fixed at
 * construction. The target is held as Any and cast on every frame, so a tag that doesn't match the
 * target's class throws ClassCastException at the first update.
 */
package app.animation

import android.animation.ValueAnimator
import app.similar.SimilarShareData

/** Type 0 drives an [AnimatedDrawable]; any other type forwards the animated Int to [SimilarShareData]. */
class AnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {

    private val target: Any
    private val type: Int

    constructor(target: Any, type: Int) : super() {
        this.type = type
        this.target = target
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (type == 0) {
            val drawable = target as AnimatedDrawable
            if (drawable.isRunning) {
                drawable.invalidateSelf()
            } else {
                // When the drawable isn't running, nothing is redrawn; its listener, if set, gets
                // the state's current value instead.
                val animatorListener = drawable.listener
                if (animatorListener != null) {
                    animatorListener.setProgress(drawable.state.currentValue())
                }
            }
        } else {
            val shareData = target as SimilarShareData
            val value: Any = animation.animatedValue
            val progressValue: Int = value as Int

            shareData.progress.update(progressValue)
        }
    }
}
