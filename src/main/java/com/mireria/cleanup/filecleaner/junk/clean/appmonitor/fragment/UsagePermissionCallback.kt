/*
 * Reacts to the usage-permission dialog result: code 1 logs the click, marks the scan to resume
 * and sends the user to usage access settings, and code 3 logs the cancel and starts the scan at
 * once. Other codes do nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment

import com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import app.util.AppFlags
import app.dialog.UsagePermissionDialog
import app.util.Analytics
import app.util.openUsageAccessSettings

class UsagePermissionCallback(
    private val fragment: AppMonitorScanFragment
) : Function2<UsagePermissionDialog, Int, Unit> {
    override fun invoke(
        dialog: UsagePermissionDialog,
        which: Int
    ) {
        when (which) {
            1 -> {
                Analytics.logEvent("USAGE_PERM_CLK")
                fragment.resumeScan = true
                // With no context it returns after resumeScan is already set, skipping settings
                // and the work start.
                val ctx = dialog.context ?: return
                AppFlags.leavingForSettings = true
                openUsageAccessSettings(ctx)
                MonitorWork.start(MainActivity::class.java, 10056)
            }

            3 -> {
                Analytics.logEvent("USAGE_PERM_CANCEL")
                fragment.startScan()
            }
        }
    }
}
