package app.ui.click

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment

/**
 * Define el comportamiento personalizado cuando el usuario presiona el botón atrás.
 *
 * @param fragment Fragmento actual para invocar la navegación.
 */
class BackPressCallback(
    private val fragment: ClockFragment
) : OnBackPressedCallback(true) {

    /**
     * Enabled from construction, so it takes every back press while it is registered.
     */
    override fun handleOnBackPressed(){
        fragment.navigateToMain()
    }
}
