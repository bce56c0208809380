/*
 * Supplies a fresh BackPressCallback bound to the given scan fragment on each invocation.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment

class BackPressCallbackFactory(
    private val fragment: BraviRoScanFragment,
) : () -> BackPressCallback {
    override fun invoke(): BackPressCallback = BackPressCallback(fragment)
}
