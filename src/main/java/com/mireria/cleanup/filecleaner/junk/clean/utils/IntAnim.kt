/*
 * Wraps a ValueAnimator that counts integers from from to to, fully configured at construction.
 * The caller adds it as a lifecycle observer and calls animator.start(), and onUpdate receives
 * each frame's value.
 */
package com.mireria.cleanup.filecleaner.junk.clean.utils

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.IntAnimatorListener

/**
 * Int animator bound to a lifecycle: it is cancelled when its owner is destroyed.
 */
class IntAnim(
    from: Int,
    to: Int,
    duration: Long,
    interpolator: Interpolator,
    onUpdate: (Int) -> Unit
) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener(IntAnimatorListener(onUpdate))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            animator.cancel()
            // Removing the observer after cancelling drops its registration, so the destroyed
            // owner no longer calls back into this object.
            source.lifecycle.removeObserver(this)
        }
    }
}
