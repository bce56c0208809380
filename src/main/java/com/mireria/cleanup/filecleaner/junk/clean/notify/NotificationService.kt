/*
 * Runs a foreground service that keeps an ongoing notification and the home-screen clean widget
 * showing a junk-size total. onCreate posts a placeholder notification, may launch a one-off boost
 * job that is cancelled when the app next returns to the front, and schedules
 * NotificationTimerTask every 20 minutes after a 10-second delay. refreshNotiAndWidget sums three
 * junk sizes off the main thread and, at most once per 4-hour window, pushes the total into the
 * notification and updateWidget. ServiceState.isRunning is set in onCreate and cleared in
 * onDestroy, which also stops the timer and the coroutine scope.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.shortcut.CleanWidgetProvider
import app.junk.JunkManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.notify.boostNotificationJob
import app.notify.NotificationHelper2
import app.notify.NotificationTimerTask
import app.notify.createLoadingIntent
import state.ServiceState
import app.util.Analytics
import app.util.AppUtils
import app.util.SubscriptionTimer
import app.util.executor
import java.util.Timer

/**
 * Foreground notification service with junk monitoring
 * Refreshes the notification and widget at most every 4 hours
 */
class NotificationService : Service() {

    val TAG = "NotificationService"
    val binder = LocalBinder()
    /**
     * The scope has its own Job, so scope.cancel() in onDestroy stops the boost job without
     * touching coroutines started elsewhere.
     */
    val scope = CoroutineScope(Job() + executor)

    /**
     * Zero means no refresh has happened yet, so the first refreshNotiAndWidget call always pushes
     * an update.
     */
    var lastRefreshTime = 0L
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, which fits in an Int and is widened when compared with
     * the Long time difference.
     */
    val refreshIntervalMs = (4 * 60 * 60 * 1000) // 4 hours
    val timerPeriodMs = (20 * 60 * 1000).toLong() // 20 minutes
    /**
     * Timer runs its tasks on one background thread; once cancelled in onDestroy it cannot be
     * scheduled again.
     */
    private val timer = Timer()

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        // Build initial notification
        val initialNotification = NotificationCompat.Builder(
            App.context,
            "cid_1001"
        ).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(App.context.getString(R.string.app_name))
            setContentText(App.context.getString(R.string.junk_clean_btn))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setOngoing(true)
        }.build()

        NotificationHelper2.buildNotification(App.context, 0L) // creates channel cid_1001, which startForeground needs
        // onStartCommand posts under the same id 1001, so it replaces this notification instead of
        // adding a second one.
        startForeground(1001, initialNotification)
        ServiceState.isRunning = true

        // Show boost notification job if needed
        if (App.settings.showBoostNotification) {
            // The flag is cleared before the job starts, so one setting of it yields at most one
            // boost run even if the service is created again.
            App.settings.showBoostNotification = false
            // The empty handler swallows any exception from boostNotificationJob so it does not
            // reach the default handler.
            val boostJob = scope.launch(CoroutineExceptionHandler { _, _ -> }) {
                boostNotificationJob()
            }
            // addObserver replays ON_START at once while the app is in front; only a later return
            // to the front cancels the job.
            var armed = false
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        if (!armed) return
                        // The observer removes itself on the first real return to the front, so
                        // the cancel happens once.
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                        try {
                            boostJob.cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
            // armed becomes true only after addObserver returns, so the ON_START replayed during
            // registration hits the early return in onStart.
            armed = true
        }

        Analytics.logEvent2("Notibar_Start")

        // Schedule the periodic timer task
        timer.scheduleAtFixedRate(
            NotificationTimerTask(this),
            10 * 1000L, // Start after 10 seconds
            timerPeriodMs
        )
    }

    override fun onDestroy() {
        // The timer is cancelled first so no NotificationTimerTask starts while the scope is being
        // torn down.
        timer.cancel()
        scope.cancel()
        ServiceState.isRunning = false
        super.onDestroy()
    }

    /**
     * Each start command rebuilds the notification with a zero junk size, so the shown size stays
     * at zero until a later refresh passes the interval check.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Refresh notification views
        NotificationHelper2.refreshViews(App.context)

        val notification = NotificationHelper2.buildNotification(
            App.context,
            junkSize = 0L
        )

        startForeground(1001, notification)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Refresh notification and widget with current junk size
     */
    fun refreshNotiAndWidget() {
        // GlobalScope is used instead of scope, so onDestroy does not cancel a refresh already in
        // progress.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // On API 30 and later all-files access is checked; older versions check the write
                // permission. Without it the total is 0 and the widget shows the clean state.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        App.context,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }

                val junkSize = if (hasPermission) {
                    // Each size is computed in its own job so a failure surfaces only at await
                    val appsCacheSize = async(Job() + Dispatchers.IO) { JunkManager.getOtherAppsCacheSize(App.context) }
                    val fileJunkSize = async(Job() + Dispatchers.IO) { JunkManager.getApkFilesSize() }
                    val adJunkSize = async(Job() + Dispatchers.IO) { JunkManager.computeCacheSize() }

                    // The awaits run in order; if any of them throws, control goes to the catch,
                    // nothing is refreshed and lastRefreshTime keeps its old value.
                    appsCacheSize.await() + fileJunkSize.await() + adJunkSize.await()
                } else {
                    0L
                }

                // Check if we should refresh based on time interval
                val shouldRefresh = lastRefreshTime == 0L ||
                        System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs

                // The sizes are computed even when this check skips the update. Example: refreshed
                // at T, called again at T plus 20 minutes gives 1,200,000 ms, which is not above
                // 14,400,000, so nothing is shown.
                if (shouldRefresh) {
                    // Update notification
                    NotificationHelper2.refreshNotification(junkSize)

                    // Update widget
                    updateWidget(junkSize)

                    // The time is taken after both updates, so the next window counts from when
                    // this refresh ended.
                    lastRefreshTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateWidget(junkSize: Long) {
        val appWidgetManager = AppWidgetManager.getInstance(App.context)
        val componentName = ComponentName(App.context, CleanWidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)

        // With no widget placed there is nothing to update.
        if (widgetIds == null || widgetIds.isEmpty()) return

        for (appWidgetId in widgetIds) {
            // Every widget gets a pending intent built from the same arguments.
            val intent = createLoadingIntent(
                App.context,
                27,
                R.id.JunkFragment,
                bundleOf("from" to 27),
                9008
            )

            val remoteViews = RemoteViews(
                App.context.packageName,
                R.layout.clean_appwidget_info
            )

            val (size, unit) = if (junkSize > 0) {
                // The red tip shows only when a backup is due and the total exceeds 100,000.
                if (SubscriptionTimer.isBackupDue() && junkSize > 100 * 1000L) {
                    remoteViews.setViewVisibility(R.id.iv_red_tips, View.VISIBLE)
                } else {
                    remoteViews.setViewVisibility(R.id.iv_red_tips, View.GONE)
                }

                val formatSize = AppUtils.formatSize(junkSize)
                remoteViews.setImageViewResource(R.id.iv_widget_bg, R.drawable.ic_widget_junk_bg)
                // toInt drops the fractional part, so a formatted size of 1.8 with its unit shows
                // as "1".
                formatSize.size.toInt().toString() to formatSize.unit
            } else {
                // A zero or negative total shows the clean background and "0 B"; the red tip's
                // visibility is not set here, so the layout's own value applies.
                remoteViews.setImageViewResource(R.id.iv_widget_bg, R.drawable.ic_widget_clean_bg)
                "0" to "B"
            }

            remoteViews.setTextViewText(R.id.tv_widget_size, size)
            remoteViews.setTextViewText(R.id.tv_widget_unit, unit)
            remoteViews.setOnClickPendingIntent(R.id.fl_view, intent)

            // This replaces the widget's whole view set with the freshly built RemoteViews.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    inner class LocalBinder : Binder()
}
