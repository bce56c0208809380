/*
 * Collects notifications that other apps post, stores them in the database and dismisses them from
 * the status bar, unless their package appears in the list loaded from notifyAppDao. The service
 * runs in the foreground under notification 1001. It starts two coroutines: one keeps
 * collectedKeys in step with the notifyAppDao table, and the other watches the newest stored
 * entries and posts or cancels summary notification 1002. The connected flag gates dismissal, and
 * a lost listener connection triggers a rebind.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import app.util.Analytics
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.mireria.cleanup.filecleaner.junk.clean.App
import common.buildCollectNotification
import notifydb.NotifyEntity
import filter.PackageFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.notify.NotificationHelper2

class NotifyCollectService : NotificationListenerService() {

    /**
     * True only between onListenerConnected and onListenerDisconnected, and cancelNotification is
     * called only while it is true.
     */
    private var connected = false

    /**
     * Cancelled in onDestroy, which stops both database collectors launched in onCreate.
     */
    private val serviceScope = MainScope()

    // Packages whose notifications are left untouched
    private val collectedKeys = arrayListOf<String>()

    override fun onCreate() {
        super.onCreate()

        // Views are refreshed before the foreground notification is built, so notification 1001 is
        // shown with current views.
        NotificationHelper2.refreshViews(baseContext)
        this.startForeground(
            1001,
            NotificationHelper2.buildNotification(baseContext, 0)
        )

        // The two child coroutines run concurrently, and each collects its own database flow for
        // the life of serviceScope.
        serviceScope.launch {
            launch {
                App.database.notifyAppDao().getAll()
                    .flowOn(Dispatchers.IO)
                    .distinctUntilChanged()
                    .catch { it.printStackTrace() }
                    .collect {
                        // Each emission replaces the whole list, so deleting a row from the table
                        // stops exempting that package on the next emission.
                        collectedKeys.clear()
                        collectedKeys.addAll(it.map { item -> item.packageName })
                    }
            }

            launch {
                // The conflated buffer keeps only the newest list while the collector waits in
                // delay(500). For example, if three inserts land within 500 ms, the summary is
                // rebuilt once, from the last list.
                App.database.notificationDao().getRecent(5)
                    .flowOn(Dispatchers.IO)
                    .distinctUntilChanged()
                    .buffer(Channel.CONFLATED)
                    .catch { it.printStackTrace() }
                    .collect {
                        delay(500)

                        if (it.isNotEmpty()) {
                            // The full count is passed along with the list of at most five
                            // entries, so the builder gets the total as well as the recent items.
                            val count = App.database.notificationDao().getCount()
                            try {
                                App.notificationManager.notify(
                                    1002,
                                    buildCollectNotification(
                                        baseContext,
                                        it,
                                        count
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                // An empty recent list removes summary 1002, so it disappears once
                                // the stored table is empty.
                                App.notificationManager.cancel(1002)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        connected = true
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        connected = false
        // On API 24 and above the service asks the system to rebind it. Otherwise the component is
        // disabled and then re-enabled, in that order, to get the same effect.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationListenerService.requestRebind(
                ComponentName(
                    this,
                    NotifyCollectService::class.java
                )
            )
        } else {
            packageManager.setComponentEnabledSetting(
                ComponentName(this, NotifyCollectService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager
                .setComponentEnabledSetting(
                    ComponentName(this, NotifyCollectService::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onNotificationPosted(notify: StatusBarNotification?) {
        try {
            // The checks run in order, and each early return leaves the notification in place and
            // unrecorded.
            if (!App.settings.isNotifyCollectEnabled()) {
                return
            }

            // Ongoing, non-clearable notifications are never collected.
            if (notify == null || !notify.isClearable) {
                return
            }

            // Skipping this app's own package keeps notifications 1001 and 1002 from being
            // collected.
            if ("com.android.systemui" == notify.packageName ||
                baseContext.packageName == notify.packageName
            ) {
                return
            }

            if (PackageFilter.getInstance().isIgnored(notify.packageName)) {
                return
            }

            val pkgName = notify.packageName
            val time = notify.postTime
            // A notification without extras is skipped. Otherwise a missing title or text becomes
            // an empty string.
            val extras = notify.notification?.extras ?: return
            val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
            val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""

            // Only one of title and text needs to be non-empty for the notification to be stored.
            if (title.isEmpty() && text.isEmpty()) {
                return
            }

            // Packages in collectedKeys are neither stored nor cancelled.
            if (!pkgName.isNullOrEmpty() && !collectedKeys.contains(pkgName)) {
                Analytics.logEvent("NC_COLLECT_NUM")
                // The insert runs on IO so this callback does not block, and the new row makes
                // getRecent emit, which refreshes notification 1002.
                MainScope().launch(Dispatchers.IO) {
                    App.database.notificationDao().insert(
                        NotifyEntity(
                            packageName = pkgName,
                            title = title,
                            content = text,
                            time = time
                        )
                    )
                }

                try {
                    // A failed dismissal is caught, so the stored row remains even when the
                    // notification stays visible.
                    if (connected) {
                        cancelNotification(notify.key)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
