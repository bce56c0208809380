/*
 * A no-argument function that builds a new BackPressCallback bound to the same fragment each time
 * it is invoked.
 */
package obtadex.ui

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class BackPressCallbackFactory(private val fragment: FCAudioFragment) : () -> BackPressCallback {
    override fun invoke(): BackPressCallback {
        return BackPressCallback(fragment)
    }
}
