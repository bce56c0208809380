/*
 * Runs one fade cycle on the fragment's icon view, then hands off to IconFadeListener, which sets
 * the drawable when the set starts and returns control to the fragment when it ends.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable

class IconFadeCoroutine(
    private val fragment: AppMonitorScanFragment,
    private val drawable: Drawable
) {
    fun run() {
        // Without a binding it returns before building any animator.
        val binding = fragment.binding ?: return
        val drawable = drawable

        val fadeIn = ObjectAnimator.ofFloat(binding.iconImage, "alpha", 0f, 1f).apply {
            duration = 200L
        }

        val fadeOut = ObjectAnimator.ofFloat(binding.iconImage, "alpha", 1f, 0f).apply {
            duration = 200L
            startDelay = 500L  // 动画开始500毫秒后再开始淡出
        }

        AnimatorSet().apply {
            // Both start together, but the fade-out's delay gives this timeline: in over 0–200 ms,
            // fully visible 200–500 ms, out over 500–700 ms.
            playTogether(fadeIn, fadeOut)
            addListener(IconFadeListener(binding, drawable, fragment))
            start()
        }
    }
}
