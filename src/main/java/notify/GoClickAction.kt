/*
 * Handles a tap on the go row. It does nothing once the fragment has no activity; otherwise it
 * sets pendingNotiGo, logs NC_NOTI_GO_CLK and then calls enableNotifications.
 */
package notify

import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment
import app.util.Analytics
import app.util.AppUtils

class GoClickAction(private val fragment: NotifyFragment) : () -> (Unit) {
    override fun invoke() {
        val context = fragment.activity ?: return
        fragment.pendingNotiGo = true
        Analytics.logEvent2("NC_NOTI_GO_CLK")
        AppUtils.enableNotifications(context)
    }
}
