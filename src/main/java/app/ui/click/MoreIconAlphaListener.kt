package app.ui.click

import android.animation.ValueAnimator
import app.ui.binding.ClockBinding

/**
 * Actualiza la opacidad de los íconos conforme avanza la animación de opacidad.
 *
 * @param binding Referencia a [ClockBinding] para acceder a los íconos.
 */
class MoreIconAlphaListener(private val binding: ClockBinding): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Same as BackIconAlphaListener: both toolbar icons get the same alpha.
        val float = animation.animatedValue as Float
        binding.toolbar.getBackIcon().setAlpha(float)
        binding.toolbar.getMoreIcon().setAlpha(float)
    }
}
