/*
 * Builds the summary notification but does not post it. On Android O and later it first registers
 * a low-importance channel with no badge, sound or vibration. It then pairs a title holding count
 * with an inbox-style list that gives each entry of recent one "title: content" line. count and
 * recent are independent of each other: count fills the title and the badge number, while recent
 * only supplies the lines.
 */
package common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notify.createLoadingIntent
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import notifydb.NotifyEntity

/**
 * Summary notification (id 1002) of the notifications NotifyCollectService has collected: the
 * total count and the most recent entries. A tap opens the collected list (form type 9010).
 */
fun buildCollectNotification(context: Context, recent: List<NotifyEntity>, count: Int): Notification {
    val channelId = "cid_1002"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId,
            context.getString(R.string.title_notification_cleaner),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
            setSound(null, null)
            enableVibration(false)
        }
        App.notificationManager.createNotificationChannel(channel)
    }

    val title = context.getString(R.string.notify_collect_title, count)
    val style = NotificationCompat.InboxStyle().setBigContentTitle(title)
    recent.forEach { style.addLine("${it.title}: ${it.content}") }

    // The collapsed view shows the first entry of recent, or an empty line when recent is empty.
    // setOnlyAlertOnce keeps re-posts of this notification from alerting again.
    return NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_noti_icon)
        .setContentTitle(title)
        .setContentText(recent.firstOrNull()?.let { "${it.title}: ${it.content}" } ?: "")
        .setStyle(style)
        .setNumber(count)
        .setOnlyAlertOnce(true)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setContentIntent(context.createLoadingIntent(1002, R.id.NotifyFragment, null, 9010))
        .build()
}
