/*
 * A timer task that refreshes the service's notification and widget each time the timer fires.
 */
package app.notify

import com.mireria.cleanup.filecleaner.junk.clean.notify.NotificationService
import java.util.TimerTask

class NotificationTimerTask(private val service: NotificationService) : TimerTask() {
    override fun run() {
        service.refreshNotiAndWidget()
    }
}
