/*
 * Builds and posts the app's custom-layout notifications for junk cleaning, battery checks and
 * uninstalled apps, and logs analytics events when they are posted. Each show method fills a small
 * and a big RemoteViews and builds a PendingIntent through createLoadingIntent. On Android O and
 * later it also creates a high-importance channel. It then picks the collapsed, expanded and
 * heads-up views by SDK level and night mode, and posts. All of them go through the shared, lazily
 * obtained notificationManager. showJunkNoti first gathers junk sizes off the main thread, then
 * hands the total to showJunkNotification.
 */
package app.notify

import android.Manifest
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.common.isNighModel
import app.junk.JunkManager
import app.util.AppFlags
import app.util.Analytics
import app.util.AppUtils
import app.util.drawableToBitmap
import app.util.getCachedAppName
import app.util.getLocalizedFormatString
import app.util.getLocalizedString
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds no mutable state apart from the lazy manager, so each call builds its notification from
 * scratch.
 */
object NotificationHelper {
    /** The object itself, under the name callers read it by. */
    val instance: NotificationHelper get() = this

    /** The name the boost job uses for [showJunkNoti]. */
    fun notifyJunk(source: Int) = showJunkNoti(source)

    /**
     * Resolved from App.notificationManager on first access, so App must be ready before any
     * method here runs; every notify, cancel and channel call below goes through it.
     */
    val notificationManager: NotificationManagerCompat by lazy { App.notificationManager }

    /**
     * Removes only the notification posted under id 2002, which is the id
     * showUninstallNotification uses.
     */
    fun cancelNotification() {
        this.notificationManager.cancel(2002)
    }

    /**
     * Posts a battery-check notification whose notification id and channel suffix are both the
     * given type. showJunkNotification also posts under id type and channel "channel_id_$type", so
     * a battery and a junk notification of the same type replace each other and share one channel.
     * Types 2005 and 2006 pick their own from and action values; any other type sends 0 for both.
     */
    fun showBatteryNotification(type: Int) {
        val context: Context = App.context
        val noti = RemoteViews(context.packageName, R.layout.layout_notification_junk)
        val notiBig = RemoteViews(context.packageName, R.layout.layout_notification_big_junk)
        val title: Spanned = Html.fromHtml(getLocalizedString(context, R.string.scan_battery_health))
        val content = getLocalizedString(context, R.string.check)

        noti.setTextViewText(R.id.title_tv, title)
        notiBig.setTextViewText(R.id.title_tv, title)
        noti.setTextViewText(R.id.tv_clean, content)
        notiBig.setTextViewText(R.id.tv_clean, content)
        var from = 0
        var action = 0
        when (type) {
            2005 -> {
                from = 22
                action = 9003
            }

            2006 -> {
                from = 26
                action = 9006
            }
        }

        // On Android 13 and later only the small view hides its icon block; the big view keeps
        // whatever icon its layout declares, since no image is set on it in this branch.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            noti.setViewVisibility(R.id.rl_app_icon, View.GONE)
        } else {
            noti.setImageViewResource(R.id.app_icon_iv, R.drawable.battery_noti_icon)
            notiBig.setImageViewResource(R.id.app_icon_iv, R.drawable.battery_noti_icon)
        }

        val destIntent = createLoadingIntent(
            context,
            type,
            R.id.DeviceInfoScanFragment,
            bundleOf(
                "from" to from
            ),
            action
        )
        val LogChannelId = "channel_id_${type}"
        // Channels exist only from Android O; creating an existing channel id again updates that
        // channel instead of adding a second one, and the user's own changes to it are kept.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            val LogDescription: CharSequence =
                "BATTERY_$LogChannelId"
            val LogImportance = android.app.NotificationManager.IMPORTANCE_HIGH
            val mChannelBattery = NotificationChannel(
                LogChannelId, LogDescription,
                LogImportance
            )
            mChannelBattery.description = "BATTERY_$LogChannelId"
            mChannelBattery.setShowBadge(false)
            mChannelBattery.enableVibration(true)
            mChannelBattery.lockscreenVisibility =
                NotificationCompat.VISIBILITY_SECRET
            mChannelBattery.setBypassDnd(true)
            notificationManager.createNotificationChannel(mChannelBattery)
        }
        // PRIORITY_MAX matters on devices below O, where the builder's priority rather than
        // channel importance decides how prominently the notification appears.
        var mBuilder = NotificationCompat.Builder(context, LogChannelId)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(destIntent)
        mBuilder.setSmallIcon(R.drawable.ic_noti_icon)
        mBuilder.setChannelId(LogChannelId)
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        // From API 31 the small view is collapsed and heads-up and the big view is expanded,
        // whatever isNighModel says. Below Android Q, or in night mode, the small view fills all
        // three. On Q and R outside night mode the big view fills all three.
        if (VERSION.SDK_INT >= 31) {
            mBuilder.setCustomContentView(noti)
            mBuilder.setCustomBigContentView(notiBig)
            mBuilder.setCustomHeadsUpContentView(noti)
        } else if (VERSION.SDK_INT < VERSION_CODES.Q || isNighModel) {
            mBuilder.setCustomContentView(noti)
            mBuilder.setCustomBigContentView(noti)
            mBuilder.setCustomHeadsUpContentView(noti)
        } else {
            mBuilder.setCustomContentView(notiBig)
            mBuilder.setCustomBigContentView(notiBig)
            mBuilder.setCustomHeadsUpContentView(notiBig)
        }
        // Posting under id type replaces any earlier notification with that id; index 3 selects
        // the third guide event for type 2006.
        val junkNoti = mBuilder.build()
        notificationManager.notify(type, junkNoti)
        logNotiPop(type, 3)
    }

    /**
     * Posts only while App.inBackground is true; in the foreground it returns before building
     * anything, so nothing is logged either. A junkSize of 0 stands for an unknown size and
     * switches both the big layout and the wording. Type 2005 maps to from 20 and action 9001,
     * 2006 to 24 and 9004, and any other type to 0 for both.
     */
    fun showJunkNotification(junkSize: Long, type: Int) {
        if (!App.inBackground) {
            return
        }
        val destIntent: PendingIntent?
        val context: Context = App.context
        val noti = RemoteViews(context.packageName, R.layout.layout_notification_junk)
        // Size 0 uses the same big layout as the battery notification; any other size uses
        // layout_notification_big_junk_hor.
        val notiBig = if (junkSize == 0L) {
            RemoteViews(context.packageName, R.layout.layout_notification_big_junk)
        } else {
            RemoteViews(context.packageName, R.layout.layout_notification_big_junk_hor)
        }
        // With size 0 both titles are the same coloured junk_found_noti text. Otherwise the small
        // title formats the size into junk_size_noti. The big title puts the coloured size on its
        // own line and follows it with junk_size_noti formatted with an empty string, so the
        // number appears once, above the text.
        val title = if (junkSize == 0L) {
            Html.fromHtml(
                "<font color=\"#F50631\">" +
                        getLocalizedString(context, R.string.junk_found_noti) + "</font>"
            )
        } else {
            Html.fromHtml(
                getLocalizedFormatString(
                    context, R.string.junk_size_noti,
                    AppUtils.formatSize(junkSize).toString()
                )
            )
        }
        val title1 = if (junkSize == 0L) {
            Html.fromHtml(
                "<font color=\"#F50631\">" +
                        getLocalizedString(context, R.string.junk_found_noti) + "</font>"
            )
        } else {
            Html.fromHtml(
                "<font color=\"#F50631\">" + AppUtils.formatSize(junkSize) + "</font>" +
                        "<br>" + getLocalizedFormatString(context, R.string.junk_size_noti, "")
            )
        }
        val content = getLocalizedString(context, R.string.junk_clean_btn)

        noti.setTextViewText(R.id.title_tv, title)
        notiBig.setTextViewText(R.id.title_tv, title1)
        noti.setTextViewText(R.id.tv_clean, content)
        notiBig.setTextViewText(R.id.tv_clean, content)


        var from = 0
        var action = 0
        when (type) {
            2005 -> {
                from = 20
                action = 9001

            }

            2006 -> {
                from = 24
                action = 9004
            }
        }

        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            noti.setViewVisibility(R.id.rl_app_icon, View.GONE)
        } else {
            noti.setImageViewResource(R.id.app_icon_iv, R.drawable.junk_noti_icon)
            notiBig.setImageViewResource(R.id.app_icon_iv, R.drawable.junk_noti_icon)
        }
        // Same channel id as showBatteryNotification for this type, so whichever runs later
        // overwrites the channel's name and description with its own JUNK_ or BATTERY_ text.
        val LogChannelId = "channel_id_$type"
        destIntent = createLoadingIntent(
            context,
            type,
            R.id.JunkFragment,
            bundleOf("from" to from),
            action
        )
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            val LogDescription: CharSequence =
                "JUNK_$LogChannelId"
            val LogImportance = android.app.NotificationManager.IMPORTANCE_HIGH
            val mChannelBattery = NotificationChannel(
                LogChannelId, LogDescription,
                LogImportance
            )
            mChannelBattery.description = "JUNK_$LogChannelId"
            mChannelBattery.setShowBadge(false)
            mChannelBattery.enableVibration(true)
            mChannelBattery.lockscreenVisibility =
                NotificationCompat.VISIBILITY_SECRET
            mChannelBattery.setBypassDnd(true)
            notificationManager.createNotificationChannel(mChannelBattery)
        }
        var mBuilder = NotificationCompat.Builder(context, LogChannelId)
        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(destIntent)
        mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon_junk)
        mBuilder.setChannelId(LogChannelId)
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        if (VERSION.SDK_INT >= 31) {
            mBuilder.setCustomContentView(noti)
            mBuilder.setCustomBigContentView(notiBig)
            mBuilder.setCustomHeadsUpContentView(noti)
        } else if (VERSION.SDK_INT < VERSION_CODES.Q || isNighModel) {
            mBuilder.setCustomContentView(noti)
            mBuilder.setCustomBigContentView(noti)
            mBuilder.setCustomHeadsUpContentView(noti)
        } else {
            mBuilder.setCustomContentView(notiBig)
            mBuilder.setCustomBigContentView(notiBig)
            mBuilder.setCustomHeadsUpContentView(notiBig)
        }
        val junkNoti = mBuilder.build()
        notificationManager.notify(type, junkNoti)
        // Index 1 selects the first guide event for type 2006.
        logNotiPop(type, 1)
    }


    /**
     * Maps a notification type and guide index to one analytics event. 2005 logs NOTI_OPEN_POP
     * whatever the index, and 2006 logs GUIDE1 to GUIDE3 for indexes 1 to 3. Every other
     * combination logs nothing.
     */
    fun logNotiPop(source: Int, index: Int) {
        when (source) {
            2005 -> {
                Analytics.logEvent2("NOTI_OPEN_POP")
            }

            2006 -> {
                when (index) {
                    1 -> Analytics.logEvent2("NOTI_GUIDE1_POP")
                    2 -> Analytics.logEvent2("NOTI_GUIDE2_POP")
                    3 -> Analytics.logEvent2("NOTI_GUIDE3_POP")
                }
            }
        }
    }

    /**
     * Posts a notification under the fixed id 2002 naming the app of packageName and showing its
     * icon. The body runs inside runCatching and its result is dropped. Any exception, for example
     * from the icon lookup or from notify, ends the call silently with no notification and no
     * analytics event.
     */
    fun showUninstallNotification(context: Context, packageName: String) {
        runCatching {
            // Removes the earlier uninstall notification before the new one is posted under the
            // same id.
            cancelNotification()
            val appName = getCachedAppName(context, packageName)
            var bitmap: Bitmap? = null
            // Icon order: first the cached bitmap for packageName, then the system default app
            // icon converted to a bitmap, and if that still gives null, the same default icon set
            // as a resource below.
            val iconCache = AppFlags.appIconCache
            if (iconCache != null && iconCache.get(packageName) != null) {
                bitmap = iconCache.get(packageName)!!.icon
            }
            if (bitmap == null) {
                bitmap = ContextCompat.getDrawable(
                    context,
                    android.R.drawable.sym_def_app_icon
                )?.let { drawableToBitmap(it) }
            }
            val noti = RemoteViews(context.packageName, R.layout.layout_notification_uninstall)
            val notiBig =
                RemoteViews(context.packageName, R.layout.layout_notification_big_uninstall)
            noti.setTextViewText(
                R.id.title_tv,
                getLocalizedFormatString(context, R.string.notification_uninstall_title, appName)
            )
            noti.setTextViewText(
                R.id.content_tv,
                getLocalizedString(context, R.string.notification_uninstall_content)
            )
            noti.setTextViewText(R.id.tv_clean, getLocalizedString(context, R.string.clean))
            notiBig.setTextViewText(
                R.id.title_tv,
                getLocalizedFormatString(context, R.string.notification_uninstall_title, appName)
            )
            notiBig.setTextViewText(
                R.id.content_tv,
                getLocalizedString(context, R.string.notification_uninstall_content)
            )
            notiBig.setTextViewText(R.id.tv_clean, getLocalizedString(context, R.string.clean))
            // On Android 13 and later the small view hides its icon and the big view keeps its
            // layout's own icon. Before that, both views get the bitmap with corners rounded by
            // uninstall_icon_round_big.
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                noti.setViewVisibility(R.id.rl_app_icon, View.GONE)
            } else if (bitmap != null) {
                noti.setImageViewBitmap(
                    R.id.app_icon_iv,
                    AppUtils.roundCorners(
                        bitmap,
                        context.resources.getDimension(R.dimen.uninstall_icon_round_big)
                    )
                )
                notiBig.setImageViewBitmap(
                    R.id.app_icon_iv,
                    AppUtils.roundCorners(
                        bitmap,
                        context.resources.getDimension(R.dimen.uninstall_icon_round_big)
                    )
                )
            } else {
                noti.setImageViewResource(R.id.app_icon_iv, android.R.drawable.sym_def_app_icon)
                notiBig.setImageViewResource(R.id.app_icon_iv, android.R.drawable.sym_def_app_icon)
            }
            var destIntent: PendingIntent? = null
            // The 2002 passed here matches the id the notification is posted under; from 5 and
            // action 5001 are fixed for this kind.
            destIntent = createLoadingIntent(
                context,
                2002,
                R.id.JunkFragment,
                bundleOf("from" to 5),
                5001
            )
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                val LogChannelId = "channel_id_2002"
                val LogDescription: CharSequence = "UNINSTALL"
                val LogImportance = android.app.NotificationManager.IMPORTANCE_HIGH
                val mChannelBattery = NotificationChannel(
                    LogChannelId, LogDescription,
                    LogImportance
                )
                mChannelBattery.description = "UNINSTALL"
                mChannelBattery.setShowBadge(false)
                mChannelBattery.enableVibration(true)
                mChannelBattery.lockscreenVisibility =
                    NotificationCompat.VISIBILITY_SECRET
                mChannelBattery.setBypassDnd(true)
                notificationManager.createNotificationChannel(mChannelBattery)
            }
            // Declared again outside the O-only block because the one above is scoped to it, and
            // the builder needs the id on every SDK level.
            val LogChannelId = "channel_id_2002"
            var mBuilder = NotificationCompat.Builder(context, LogChannelId)
            mBuilder.setAutoCancel(true)
            mBuilder.setContentIntent(destIntent)
            mBuilder.setSmallIcon(R.drawable.ic_notification_small_icon_junk)
            mBuilder.setChannelId(LogChannelId)
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            if (VERSION.SDK_INT >= 31) {
                mBuilder.setCustomContentView(noti)
                mBuilder.setCustomBigContentView(notiBig)
                mBuilder.setCustomHeadsUpContentView(noti)
            } else if (VERSION.SDK_INT < VERSION_CODES.Q || isNighModel) {
                mBuilder.setCustomContentView(noti)
                mBuilder.setCustomBigContentView(noti)
                mBuilder.setCustomHeadsUpContentView(noti)
            } else {
                mBuilder.setCustomContentView(notiBig)
                mBuilder.setCustomBigContentView(notiBig)
                mBuilder.setCustomHeadsUpContentView(notiBig)
            }
            val junkNoti = mBuilder.build()
            notificationManager.notify(2002, junkNoti)
            Analytics.logEvent2("NOTI_UNI_POP")
        }
    }

    /**
     * Storage access means all-files access on Android R and later, and the WRITE_EXTERNAL_STORAGE
     * grant before that.
     */
    fun showJunkNoti(source: Int) {
        val isOpenStorageManager = if (VERSION.SDK_INT >= VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                App.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (isOpenStorageManager) {
            // With storage access the three sizes are computed concurrently and summed; without
            // it, 0 is passed and the generic wording is shown.
            GlobalScope.launch {
                // Each async gets a fresh Job(), so it is not a child of the launched coroutine,
                // and a failure in one does not cancel its siblings. The failure still surfaces
                // through its await, which ends the launch before any notification is posted.
                val appsCacheSize =
                    async(context = Job() + Dispatchers.IO) {
                        JunkManager.getOtherAppsCacheSize(App.context)
                    }
                val fileJunkSize =
                    async(context = Job() + Dispatchers.IO) { JunkManager.getApkFilesSize() }
                val adJunkSize =
                    async(context = Job() + Dispatchers.IO) { JunkManager.computeCacheSize() }

                // The three tasks already run in parallel, so awaiting them in turn waits only as
                // long as the slowest. showJunkNotification then runs on a Default-dispatcher
                // thread, the dispatcher GlobalScope.launch uses when given none.
                val junk = appsCacheSize.await() + fileJunkSize.await() + adJunkSize.await()

                showJunkNotification(junk, source)
            }
        } else {
            showJunkNotification(0, source)
        }
    }

}
