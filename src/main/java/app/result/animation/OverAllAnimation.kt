/*
 * Slides the result view and the item list into their final positions, then plays a scale
 * animation on the view. Two posted tasks record the list's start and end Y, through
 * ResultLayoutRunnable, and the title height. After animDuration both float animators run. When
 * the scale animation ends, the first button pulses if resultType is nonzero.
 */
package app.result.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.ui.binding.SpeedTestResultBinding
import app.util.launchFloatAnimator
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun ResultFragment.overAllAnimation(
    binding: SpeedTestResultBinding,
    view: View,
) {
    // The posted tasks fill these in before the animations below read them
    val endYCord = Ref.FloatRef()
    val anim = AnimationUtils.loadAnimation(context, R.anim.scale_result)
    val startYCord = Ref.FloatRef()
    binding.llItem.post(
        ResultLayoutRunnable(
            this, startYCord, endYCord, binding
        )
    )
    val lessHeight = Ref.IntRef()
    binding.resultTitle.post { lessHeight.element = binding.resultTitle.height }
    // Gives the posted tasks time to run after layout; any task that has not yet run leaves its
    // Ref at 0.
    delay(animDuration)
    // The view stops one title height above the list's end: with an end Y of 800 and a title 120
    // high, it stops at 680.
    launchFloatAnimator(view.y, endYCord.element - lessHeight.element, animDuration) {
        view.y = it
    }
    launchFloatAnimator(startYCord.element, endYCord.element, animDuration) {
        binding.llItem.y = it
    }
    // The listener is attached before startAnimation, so onAnimationEnd is called for this run.
    view.animation = anim
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            // The first button only pulses when a first card is shown (resultType nonzero).
            if (resultType != 0) {
                val scaleAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.scale_result_first_btn)
                binding.firstBtnTv.startAnimation(scaleAnimation)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })

    view.startAnimation(anim)
}
