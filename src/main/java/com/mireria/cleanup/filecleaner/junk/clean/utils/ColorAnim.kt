package com.mireria.cleanup.filecleaner.junk.clean.utils

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.IntAnimatorListener

/**
 * Color animator through the given colors in order, bound to a lifecycle: it is cancelled when its
 * owner is destroyed.
 */
class ColorAnim(vararg colors: Int) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofArgb(*colors)

    fun start(duration: Long, interpolator: Interpolator, onUpdate: (Int) -> Unit) {
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener(IntAnimatorListener(onUpdate))
        animator.start()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            animator.cancel()
            source.lifecycle.removeObserver(this)
        }
    }
}
