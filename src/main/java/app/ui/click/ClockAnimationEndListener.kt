package app.ui.click

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listener que se ejecuta al finalizar la animación.
 * Marca el reloj como visible e inicia una corrutina en el ciclo de vida del fragmento.
 *
 * @param fragment Fragmento actual cuyo estado se modifica.
 */
class ClockAnimationEndListener(
    private val fragment: ClockFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The flag is set and the counter reset before the delayed hide is scheduled.
        fragment.clockVisible = true
        fragment.tick = 0
        // Scoped to the fragment lifecycle, so the hide is dropped if the fragment is destroyed
        // within 5000 ms.
        fragment.lifecycleScope.launch {
            delay(5000)
            fragment.runHiddenIconLoop()
        }
    }
}
