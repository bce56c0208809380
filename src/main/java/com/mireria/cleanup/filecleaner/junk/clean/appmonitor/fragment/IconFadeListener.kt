/*
 * Drives the icon sequence from animation callbacks: it shows the new drawable as the fade starts
 * and, on end, clears the loading flag and asks for the next icon only while icons are enabled.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment

import android.animation.Animator
import android.graphics.drawable.Drawable
import app.ui.binding.AnimatedToolbarScreenBinding

class IconFadeListener(
    private val binding: AnimatedToolbarScreenBinding,
    private val drawable: Drawable,
    private val fragment: AppMonitorScanFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        binding.iconImage.setImageDrawable(drawable)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Cleared before the enabled check, so loading stops even when no further icon is
        // requested.
        fragment.iconLoading = false

        if (!fragment.iconsEnabled) return
        fragment.loadNextIcon()
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
