/*
 * After a five-second wait, posts a high-priority custom notification that opens MainActivity, but
 * only while the app is in the background and the home-notification flag is on. Two RemoteViews
 * get the same localized text and icon. A channel is created on Android O and later, and the API
 * level decides which view serves as the collapsed, heads-up and expanded content. The
 * notification id 2007 is fixed, so a later run replaces the earlier notification rather than
 * adding another.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.common.isNighModel
import app.util.AppFlags
import app.util.Analytics
import app.util.getLocalizedString
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.delay

suspend fun homeNotiCoroutine() {
    // Both conditions are checked once, after the 5000 ms wait, so a state change during the wait
    // has no effect.
    delay(5000)
    if (App.inBackground && AppFlags.homeNotiEnabled) {

        with(App.context) {

            val viewNormal = RemoteViews(packageName, R.layout.layout_notification_junk)
            val viewBig = RemoteViews(packageName, R.layout.layout_notification_big_home)

            // The collapsed title joins the two strings with a comma on one line, while the
            // expanded title puts them on two lines with an HTML break.
            val titleNormal =
                Html.fromHtml(getLocalizedString(R.string.home_scan_comp_start) + ", " + getLocalizedString(R.string.home_scan_comp_end))
            val titleBig =
                Html.fromHtml(getLocalizedString(R.string.home_scan_comp_start) + "<br>" + getLocalizedString(R.string.home_scan_comp_end))
            val bottom = getLocalizedString(R.string.view)

            viewNormal.setTextViewText(R.id.title_tv, titleNormal)
            // Only the collapsed view gets an explicit pixel text size, read from the dimension
            // resource.
            viewNormal.setTextViewTextSize(R.id.title_tv, TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.running_title_size))

            viewBig.setTextViewText(R.id.title_tv, titleBig)

            viewNormal.setTextViewText(R.id.tv_clean, bottom)
            viewBig.setTextViewText(R.id.tv_clean, bottom)

            // On API 33 and later the collapsed view's icon container is hidden, and neither view
            // is given the icon image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewNormal.setViewVisibility(R.id.rl_app_icon, View.GONE)
            } else {
                viewNormal.setImageViewResource(R.id.app_icon_iv, R.drawable.ic_noti_home)
                viewBig.setImageViewResource(R.id.app_icon_iv, R.drawable.ic_noti_home)
            }

            val intent = Intent(this, MainActivity::class.java).also {
                // Tags the launch with the extra from = 23.
                it.putExtra("from", 23)
            }

            // Request code 2007 keeps this PendingIntent apart from others that target
            // MainActivity. FLAG_UPDATE_CURRENT swaps in the new extras, and a mutability flag
            // such as FLAG_IMMUTABLE is required on API 31 and later.
            val pendingIntent =
                PendingIntent.getActivity(
                    this, 2007, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            val channelId = "channel_id_2007"
            val channelName = "HOME_channel_id_2007"

            // Registering an existing channel id again does not change its importance, so these
            // settings take effect only when the channel is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.description = channelName
                mChannel.setShowBadge(false)
                mChannel.enableVibration(true)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                mChannel.setBypassDnd(true)
                NotificationHelper.instance.notificationManager.createNotificationChannel(mChannel)
            }

            val builder =
                NotificationCompat.Builder(this, channelId).apply {
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setSmallIcon(R.drawable.ic_noti_icon)
                    setChannelId(channelId)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }

            // API 31+ gets separate collapsed and expanded views; API 29–30 uses the big layout
            // everywhere unless night mode is on; otherwise the normal layout everywhere.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(viewBig)
                builder.setCustomHeadsUpContentView(viewNormal)
                builder.setCustomContentView(viewNormal)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isNighModel) {
                builder.setCustomContentView(viewBig)
                builder.setCustomHeadsUpContentView(viewBig)
                builder.setCustomBigContentView(viewBig)
            } else {
                builder.setCustomContentView(viewNormal)
                builder.setCustomHeadsUpContentView(viewNormal)
                builder.setCustomBigContentView(viewNormal)
            }

            NotificationHelper.instance.notificationManager.notify(2007, builder.build())
            // Logged only after notify returns without throwing.
            Analytics.logEvent2("NOTI_HOME_POP")
        }
    }
}
