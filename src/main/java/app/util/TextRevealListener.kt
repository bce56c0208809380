/*
 * Animator listener that shows a TextView when the animation starts and sets its text unless the
 * given text is empty; the other callbacks do nothing.
 */
package app.util

import android.animation.Animator
import android.view.View
import android.widget.TextView

internal class TextRevealListener(val textView: TextView, val text: String) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        textView.visibility = View.VISIBLE
        if (text.isNotEmpty()) textView.text = text
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
