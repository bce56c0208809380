package app.ui.click

import android.animation.ValueAnimator
import app.ui.binding.ClockBinding

/**
 * Actualiza la opacidad de los íconos conforme avanza la animación de opacidad.
 *
 * @param binding Referencia a [ClockBinding] para acceder a los íconos.
 */
class BackIconAlphaListener(private val binding: ClockBinding): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float, as from ValueAnimator.ofFloat; other types throw
        // ClassCastException.
        val float = animation.animatedValue as Float
        // Both icons share one value so they fade together.
        binding.toolbar.getBackIcon().setAlpha(float)
        binding.toolbar.getMoreIcon().setAlpha(float)
    }
}
