/*
 * Supplies a new NotifyAppsBackCallback bound to the given fragment each time it is invoked as a
 * function.
 */
package notifyapp

import com.mireria.cleanup.filecleaner.junk.clean.notify.app.NotifyAppsFragment

class BackCallbackProvider(private val fragment: NotifyAppsFragment) :
    Function0<NotifyAppsBackCallback> {
    override fun invoke(): NotifyAppsBackCallback {
        return NotifyAppsBackCallback(fragment)
    }
}
