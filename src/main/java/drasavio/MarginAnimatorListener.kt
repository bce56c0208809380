/*
 * Writes each animated int into the view's top margin and reapplies the params, so a 0 to
 * negative-height run slides the view upward.
 */
package drasavio

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class MarginAnimatorListener(
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.topMargin = animation.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
