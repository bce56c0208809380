/*
 * A no-argument function object that builds a new BackPressCallback for the given scan fragment on
 * each call.
 */
package drasavio

import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment.AppMonitorScanFragment

class BackPressCallbackFactory(
    private val fragment: AppMonitorScanFragment
) : () -> BackPressCallback {
    override fun invoke(): BackPressCallback = BackPressCallback(fragment)
}
