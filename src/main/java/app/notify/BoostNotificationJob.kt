/*
 * Runs three timed checks at 10 s, 60 s and 300 s after start. Each check acts only while the app
 * is in the background.
 */
package app.notify

import com.mireria.cleanup.filecleaner.junk.clean.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun CoroutineScope.boostNotificationJob() {
    try {
        delay(10 * 1000L)
        if (App.inBackground) {
            NotificationHelper.instance.notifyJunk(2006)
        } else {
            // Cancelling makes the next delay throw CancellationException, which the catch below
            // prints, so the job ends there.
            this@boostNotificationJob.cancel()
        }
        delay(2 * 25 * 1000L)
        if (App.inBackground) {
            // No notification is posted at this step
            NotificationHelper.instance
        } else {
            this@boostNotificationJob.cancel()
        }
        delay(2L * 2 * 60 * 1000L)
        if (App.inBackground) {
            NotificationHelper.instance.showBatteryNotification(2006)
        } else {
            this@boostNotificationJob.cancel()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
