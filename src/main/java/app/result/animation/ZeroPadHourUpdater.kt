/*
 * Animator listener that always prefixes the integer value with "0" for the shared minuteRef and
 * shows hourRef and minuteRef as "<hour>h<minute>m". For example, value 5 with hour "3" gives
 * "3h05m".
 */
package app.result.animation

import android.animation.ValueAnimator
import app.ui.binding.SpeedTestResultBinding
import kotlin.jvm.internal.Ref

class ZeroPadHourUpdater(
    private val minuteRef: Ref.ObjectRef<String>,
    private val binding: SpeedTestResultBinding,
    private val hourRef: Ref.ObjectRef<String>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        minuteRef.element = "0$value"
        binding.resultSize.text = "${hourRef.element}h${minuteRef.element}m"
    }
}
