/*
 * Handles the speed test's exit sheet: code 1 only closes the sheet, and code 2 also returns to
 * MainFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest

import app.dialog.PermissionSheetDialog
import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R

class SpeedTestDismissListener(private val fragment : SpeedTestFragment) : (PermissionSheetDialog, Int) -> Unit {

    override fun invoke(dialog: PermissionSheetDialog, which: Int) {
        when (which) {
            1 -> dialog.dismissSafely()
            2 -> {
                dialog.dismissSafely()
                // When no NavController is found, the sheet still closes but no navigation takes
                // place.
                val controller = NavControllerUtils.findNavControllerOrNull(fragment)
                if (controller != null) {
                    controller.popBackStackSafely(R.id.MainFragment, false)
                }
            }
        }
    }
}
