package app.ui.click

import android.view.View
import app.ui.binding.ClockBinding
import kotlinx.coroutines.delay

/**
 * Corrutina que oculta la fecha después de un retardo.
 *
 * @param binding Referencia a [ClockBinding] para modificar visibilidad.
 */
class HideAfterDelayCoroutine(
    private val binding: ClockBinding
) {
    suspend operator fun invoke() {
        // If the calling scope is cancelled during the delay, the date stays visible.
        delay(5000)
        binding.dateText.setVisibility(View.GONE)
    }
}
