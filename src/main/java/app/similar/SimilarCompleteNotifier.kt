/*
 * Posts a heads-up notice that the similar-image scan finished, and does so only while
 * data.inBackground is true. show first cancels both of its ids and registers a high-importance
 * channel on Android O and later. It then fills two RemoteViews layouts with the file count and
 * attaches them according to API level and night mode. Tapping the notice opens the loading intent
 * aimed at the similar scanning screen with from=3. An analytics event is logged each time the
 * notice is posted.
 */
package app.similar

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.common.isNighModel
import app.notify.NotificationHelper
import app.notify.createLoadingIntent
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.R

class SimilarCompleteNotifier
	(private val data: SimilarShareData, private val context: Context) {

	companion object {

		/**
		 * Both ids are cancelled before each post. The notice itself is always posted under
		 * notificationCode2, and notificationCode serves only as the request code for
		 * createLoadingIntent.
		 */
		private const val notificationCode = 2003
		private const val notificationCode2 = 2004


	}

	fun show() {
		// In the foreground nothing is cancelled or posted, and no analytics event is sent.
		if (data.inBackground) {
			// Cancel old similar notifications
			NotificationHelper.notificationManager.cancel(notificationCode)
			NotificationHelper.notificationManager.cancel(notificationCode2)

			// Create channel for Android O
			var mChannel: NotificationChannel?
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val name = "SIMILAR SCAN COMPETE"
				val description = "SIMILAR SCAN COMPETE"
				val importance = NotificationManager.IMPORTANCE_HIGH
				// The channel id must match the one given to the builder and setChannelId below.
				// On Android O and later, a notification whose channel does not exist is not
				// shown.
				mChannel = NotificationChannel("SIMILAR SCAN COMPETE Id", name, importance)
				mChannel.description = description
				mChannel.setShowBadge(false)
				mChannel.enableVibration(true)
				// VISIBILITY_SECRET keeps the notice off the secure lock screen.
				mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
				val attributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
					.build()
				mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)
				mChannel.setBypassDnd(true)
				NotificationHelper.notificationManager.createNotificationChannel(mChannel)
			}


			val pendingIntentna = createLoadingIntent(
				context, notificationCode, R.id.SimilarScanningFragment, bundleOf("from" to 3))

			// Create notification view
			val remoteViews = RemoteViews(context.packageName, R.layout.noti_complete_similar)
			val remoteViews2 = RemoteViews(context.packageName, R.layout.noti_complete_height_similar)
			// The resource string is formatted with the file count and then parsed as HTML, so its
			// markup styles the text. The same Spanned is used in both layouts and as the content
			// text.
			val messageText = Html.fromHtml(context.getString(R.string.noti_similar_complete_height_content,
					data.fileCount.toString()))

			remoteViews2.setTextViewText(R.id.tv_content, messageText)
			remoteViews2.setTextViewText(R.id.tv_scan, context.getString(R.string.view_now))
			remoteViews.setTextViewText(R.id.tv_content, messageText)
			// From API 33 the short layout hides its icon view.
			if (Build.VERSION.SDK_INT >= 33) {
				remoteViews.setViewVisibility(R.id.ic_icon, View.GONE)
			}
			val builder = NotificationCompat.Builder(context, "SIMILAR SCAN COMPETE Id")
			// API 31+ uses the short layout collapsed and heads-up, and the tall one expanded. API
			// 29–30 pick one layout by dark mode. Older APIs always use the short one.
			if (Build.VERSION.SDK_INT >= 31) {
				builder.setCustomBigContentView(remoteViews2)
				builder.setCustomContentView(remoteViews)
				builder.setCustomHeadsUpContentView(remoteViews)
			} else if (Build.VERSION.SDK_INT >= 29) {
				if (!isNighModel) {
					builder.setCustomBigContentView(remoteViews2)
					builder.setCustomContentView(remoteViews2)
					builder.setCustomHeadsUpContentView(remoteViews2)
				} else {
					builder.setCustomBigContentView(remoteViews)
					builder.setCustomContentView(remoteViews)
					builder.setCustomHeadsUpContentView(remoteViews)
				}
			} else {
				builder.setCustomBigContentView(remoteViews)
				builder.setCustomContentView(remoteViews)
				builder.setCustomHeadsUpContentView(remoteViews)
			}
			// Priority and the builder's sound govern heads-up display and alerting below Android
			// O, where channels do not exist. Auto-cancel removes the notice once it is tapped.
			builder.setPriority(NotificationCompat.PRIORITY_MAX)
			builder.setAutoCancel(true)
			builder.setContentText(messageText)
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

			builder.setSmallIcon(R.drawable.ic_noti_icon)
			builder.setChannelId("SIMILAR SCAN COMPETE Id")
			builder.setContentIntent(pendingIntentna)
			val buildDuplicateSuccess = builder.build()
			// The next show cancels this id first, so a repeat scan replaces the notice instead of
			// stacking a second one.
			NotificationHelper.notificationManager.notify(notificationCode2, buildDuplicateSuccess)

			Analytics.logEvent2("DUP_NOTI_POP")
		}
	}
}
