/*
 * Handles button codes from a PermissionSheetDialog for the app-clean scan screen. Code 1 only
 * closes the dialog. Code 2 closes it and leaves for MainFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appclean

import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.NavControllerUtils
import app.dialog.PermissionSheetDialog
import app.util.popBackStackSafely

class AppCleanScanActionHandler(private val fragment: AppCleanScanFragment) : (PermissionSheetDialog, Int) -> Unit {
    override operator fun invoke(dialog: PermissionSheetDialog, action: Int) {
        when (action) {
            1 -> {
                dialog.dismissSafely()
            }

            // When a NavController is found, this pops the back stack to MainFragment after
            // dismissing. Any code other than 1 or 2 does nothing.
            2 -> {
                dialog.dismissSafely()
                NavControllerUtils.getNavController(fragment)?.let {
                    it.popBackStackSafely(R.id.MainFragment, false)
                }
            }
        }
    }
}
