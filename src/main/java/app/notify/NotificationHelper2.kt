/*
 * Keeps the ongoing status-bar notification with id 1001 up to date. refreshViews rebuilds the
 * shared RemoteViews with localized labels and click targets. buildNotification shows or hides two
 * tip lines on those views and wraps them in a silent notification the user cannot dismiss.
 * refreshNotification runs both steps under one lock on a background coroutine, then posts the
 * result.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.util.Analytics
import app.util.SubscriptionTimer
import app.util.getLocalizedString
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * views is shared state: refreshViews replaces it and buildNotification reads it, so refreshViews
 * must run first. Both hold this object's lock, as refreshNotification does around the pair.
 */
object NotificationHelper2 {
    /**
     * The starting layout, which has no labels or click handlers; every refreshViews call replaces
     * it.
     */
    var views: RemoteViews = RemoteViews(App.context.packageName, R.layout.layout_notification)

    fun setClickPendingIntent(
        ctx: Context,
        viewId: Int,
        destId: Int,
        bundle: Bundle? = null,
        formType: Int = 0
    ) {
        // The view id doubles as the request code, so each button keeps its own PendingIntent
        // instead of FLAG_UPDATE_CURRENT overwriting another button's extras.
        val pendingIntent = ctx.createLoadingIntent(viewId, destId, null, formType)
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    @Synchronized
    fun buildNotification(context: Context, junkSize: Long): Notification {
        val id = "cid_1001"
        val name = context.getString(R.string.app_name)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                setShowBadge(false)
                setSound(null, null) // Disable sound
                enableVibration(false) // Disable vibration
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC // Allow to show in lock screen
            }
            App.notificationManager.createNotificationChannel(channel)
        }

        // The junk tip needs both the backup timer to be due and more than 100,000 bytes: 150_000
        // shows it, while exactly 100_000 hides it.
        if (SubscriptionTimer.isBackupDue() && junkSize > 100_000L /*100 KB*/) {
            views.setViewVisibility(R.id.junk_tv_tips, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.junk_tv_tips, View.GONE)
        }

        if (SubscriptionTimer.isLegacyPromptDue()) {
            views.setViewVisibility(R.id.device_tv_tips, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.device_tv_tips, View.GONE)
        }

        return NotificationCompat.Builder(context, id).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setCustomContentView(views)
            setCustomBigContentView(views)
            setContent(views)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Ongoing, so the user cannot swipe it away.
            setOngoing(true)
        }.build()
    }

    @Synchronized
    fun refreshViews(context: Context) {
        // A fresh RemoteViews starts with no recorded actions, so repeated refreshes do not pile
        // text and click actions onto one object.
        views = RemoteViews(context.packageName, R.layout.layout_notification)
        views.setTextViewText(R.id.noti_junk, getLocalizedString(context, R.string.title_junk_clean))
        views.setTextViewText(R.id.noti_boost, getLocalizedString(context, R.string.home_item_title_notify))
        views.setTextViewText(R.id.noti_battery, getLocalizedString(context, R.string.battery))
        views.setTextViewText(R.id.noti_deep, getLocalizedString(context, R.string.title_full_clean))

        // Each row opens LoadingActivity with its nav destination and a form-type code as extras.
        setClickPendingIntent(context, R.id.junk_clean_ll, R.id.JunkFragment,null, 1001)
        setClickPendingIntent(context, R.id.deep_clean_ll, R.id.AlsaLorScanFragment,null, 2001)
        setClickPendingIntent(context, R.id.phone_boost_ll, R.id.NotifyGuideFragment,null, 3002)
        setClickPendingIntent(context, R.id.device_ll, R.id.DeviceInfoScanFragment,null, 4001)
    }

    fun refreshNotification(junkSize: Long) {
        Analytics.logEvent2("Notibar_Refresh")
        // The empty handler swallows any failure, so the success event below is logged only when
        // the rebuild and notify finish without throwing.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val context = App.context
            // This uses the same monitor as the @Synchronized methods, so no other rebuild or
            // build can run between rebuilding the views and posting them. The lock is reentrant,
            // so the nested calls do not block.
            synchronized(NotificationHelper2) {
                refreshViews(context)
                App.notificationManager.notify(1001, buildNotification(context, junkSize))
            }
            Analytics.logEvent2("Notibar_Refresh_Suc")
        }
    }
}
