/*
 * Each invocation builds a new BoostBackPressCallback bound to the given scanned fragment.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment

class BoostBackCallbackFactory(private val fragment: BoostScannedFragment) : () -> BoostBackPressCallback {
    override fun invoke(): BoostBackPressCallback = BoostBackPressCallback(fragment)
}
