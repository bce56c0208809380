/*
 * Creates a fresh CleanBackPressCallback for the given clean fragment on every invocation.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment

class CleanBackCallbackFactory(private val fragment: BraviRoCleanFragment) : () -> CleanBackPressCallback {
    override fun invoke(): CleanBackPressCallback = CleanBackPressCallback(fragment)
}
