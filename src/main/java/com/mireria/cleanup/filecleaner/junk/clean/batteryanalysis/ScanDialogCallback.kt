/*
 * Handles the scan dialog's result codes: 1 just dismisses it, 2 dismisses it and pops the back
 * stack to MainFragment, keeping MainFragment itself. Other codes do nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis

import com.mireria.cleanup.filecleaner.junk.clean.R
import app.dialog.PermissionSheetDialog
import app.util.findNavController
import app.util.popBackStackSafely

class ScanDialogCallback(
    private val fragment: BatteryAnalysisScanFragment
) : (PermissionSheetDialog, Int) -> Unit {
    override fun invoke(
        dialog: PermissionSheetDialog,
        intValue: Int
    ) {
        // Result codes reported by the dialog
        when (intValue) {
            1 -> {
                dialog.dismissSafely()
            }

            2 -> {
                dialog.dismissSafely()
                fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }
}
