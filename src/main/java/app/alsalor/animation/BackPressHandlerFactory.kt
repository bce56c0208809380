/*
 * A function object whose every call builds a new BackPressHandler tied to the same scan fragment.
 */
package app.alsalor.animation

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class BackPressHandlerFactory(
    private val fragment: AlsaLorScanFragment
) : () -> BackPressHandler {
    override fun invoke(): BackPressHandler = BackPressHandler(fragment)
}
