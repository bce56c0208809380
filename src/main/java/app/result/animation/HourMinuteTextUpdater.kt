/*
 * Animator listener that turns each integer animation value into a two-digit minute string and
 * stores it in the shared minuteRef. It then shows it after hourRef, so value 7 with hour "2"
 * gives "2h07m".
 */
package app.result.animation

import android.animation.ValueAnimator
import app.ui.binding.SpeedTestResultBinding
import kotlin.jvm.internal.Ref

class HourMinuteTextUpdater(
    private val minuteRef: Ref.ObjectRef<String>,
    private val binding: SpeedTestResultBinding,
    private val hourRef: Ref.ObjectRef<String>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        minuteRef.element = if (value < 10) "0$value" else "$value"
        binding.resultSize.text = "${hourRef.element}h${minuteRef.element}m"
    }
}
