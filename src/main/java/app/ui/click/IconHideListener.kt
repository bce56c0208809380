package app.ui.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.binding.ClockBinding

/**
 * Listener para ocultar los íconos de navegación cuando la animación termina.
 *
 * @param binding Referencia al binding que contiene los íconos.
 */
class IconHideListener(
    private val binding: ClockBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // onAnimationEnd also runs when the animator is cancelled, so the icons end up GONE either
        // way.
        binding.toolbar.getBackIcon().setVisibility(View.GONE)
        binding.toolbar.getMoreIcon().setVisibility(View.GONE)
    }
}
