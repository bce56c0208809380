/*
 * Reacts to package broadcasts. On removal, when uninstall reminders are enabled in settings, it
 * shows an uninstall notification on an IO coroutine. On install, when available memory is above
 * 1E8, it rescans the apps and stores the result in AppFlags.appScanResult.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.util.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notify.NotificationHelper
import app.util.getAvailableMemory
import app.util.startScanApps

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // When the intent has no data, an empty package name is passed on.
        val packageName = intent.data?.schemeSpecificPart ?: ""
        when (intent.action) {
            Intent.ACTION_PACKAGE_REMOVED -> {
                if (App.settings.uninstallReminderNotificationEnable) {
                    // GlobalScope lets the work continue after onReceive returns, and any
                    // exception is only printed.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            NotificationHelper.showUninstallNotification(context, packageName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            Intent.ACTION_PACKAGE_ADDED -> {
                if (getAvailableMemory(App.context) > 1E8) {
                    App.context.startScanApps {
                        AppFlags.appScanResult = it
                    }
                }
            }
        }
    }
}
