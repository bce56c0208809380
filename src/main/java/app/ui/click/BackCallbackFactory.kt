package app.ui.click

import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment

/**
 * Factory que crea una instancia de [BackPressCallback].
 *
 * @param fragment Fragmento actual que será pasado al callback.
 */
class BackCallbackFactory(
    private val fragment: ClockFragment
) : () -> BackPressCallback {
    /**
     * Each call returns a new callback bound to the same fragment.
     */
    override fun invoke(): BackPressCallback {
        return BackPressCallback(fragment)
    }
}
