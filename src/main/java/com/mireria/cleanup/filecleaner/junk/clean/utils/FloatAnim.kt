package com.mireria.cleanup.filecleaner.junk.clean.utils

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Float animator bound to a lifecycle: it is cancelled when its owner is destroyed. The caller sets
 * duration, interpolator and listener.
 */
class FloatAnim(from: Float, to: Float) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofFloat(from, to)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            animator.cancel()
            source.lifecycle.removeObserver(this)
        }
    }
}
