/*
 * Each invocation builds a new BackToMainCallback bound to the given fragment.
 */
package app.monitor

import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.AppMonitorFragment

class BackCallbackFactory(private val fragment: AppMonitorFragment) : () -> BackToMainCallback {
    override fun invoke(): BackToMainCallback=BackToMainCallback(fragment)


}
