/*
 * Handles results from the permission sheet: result 1 only dismisses it, result 2 also runs
 * backHome on the fragment once it is resumed, and any other code does nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import drasavio.backHome

class ScanDialogListener(private val fragment: AppMonitorScanFragment) : (PermissionSheetDialog, Int) -> Unit {

    override fun invoke(dialog: PermissionSheetDialog, result: Int) {

        when(result) {
            1 -> {
                dialog.dismissSafely()
            }
            2 -> {
                dialog.dismissSafely()
                fragment.lifecycleScope.launchWhenResumed { fragment.backHome() }
            }
        }

    }
}
