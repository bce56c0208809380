/*
 * A Function0 that builds a new back-press callback for the given fragment on each call.
 */
package app.notify

import com.mireria.cleanup.filecleaner.junk.clean.notify.NotifyClearFragment

class BackCallbackFactory(private val fragment: NotifyClearFragment) : Function0<BackPressCallback> {
    override fun invoke(): BackPressCallback {
        return BackPressCallback(fragment)
    }
}
