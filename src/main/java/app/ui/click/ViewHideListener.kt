package app.ui.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.binding.ClockBinding

/**
 * Listener que oculta la vista de fecha al finalizar su animación.
 *
 * @param binding Referencia al binding que contiene el TextView de fecha.
 */
class ViewHideListener(
    private val binding: ClockBinding
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Also runs when the animation is cancelled, since cancel() triggers onAnimationEnd.
        binding.dateText.setVisibility(View.GONE)
    }
}
