/*
 * Animator listener that writes a minute string into the shared minuteRef and shows it after
 * hourRef. Value 60 becomes "00" and values below 10 get a leading zero, so 60 with hour "1" shows
 * "1h00m" and 5 shows "1h05m".
 */
package app.result.animation

import android.animation.ValueAnimator
import app.ui.binding.SpeedTestResultBinding
import kotlin.jvm.internal.Ref

class HourMinuteWrapUpdater(
    private val minuteRef: Ref.ObjectRef<String>,
    private val binding: SpeedTestResultBinding,
    private val hourRef: Ref.ObjectRef<String>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        minuteRef.element = when {
            value == 60 -> "00"
            value < 10 -> "0$value"
            else -> "$value"
        }
        binding.resultSize.text = "${hourRef.element}h${minuteRef.element}m"
    }
}
