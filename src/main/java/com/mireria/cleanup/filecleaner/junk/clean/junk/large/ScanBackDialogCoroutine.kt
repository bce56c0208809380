/*
 * Closes the permission sheet dialog, then starts the scan on the given scan fragment, in that
 * order.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.PermissionSheetDialog

class ScanBackDialogCoroutine(
    private val dialogCallback: PermissionSheetDialog,
    private val fragment: LargeFilesScanFragment
) {
    fun run() {
        dialogCallback.dismissSafely()
        LargeFilesScanFragment.launchScan(fragment)
    }
}
