package app.ui.click

import android.animation.ValueAnimator
import app.ui.binding.ClockBinding

/**
 * Actualiza la opacidad de la fecha conforme avanza la animación de opacidad.
 *
 * @param binding Referencia a [ClockBinding] para acceder a la fecha.
 */
class HourIconAlphaListener(private val binding: ClockBinding): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Requires a float animator; any other value type throws ClassCastException.
        val float = animation.animatedValue as Float
        binding.dateText.setAlpha(float)
    }
}
