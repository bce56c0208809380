/*
 * Handles a PermissionSheetDialog result. Action 1 closes the dialog, action 2 closes it and pops
 * back toward MainFragment, and any other value does nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.PermissionSheetDialog
import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R

val MainFragmentBackAction = fun(dialog: PermissionSheetDialog, action: Int) {
    when (action) {
        1 -> dialog.close()
        2 -> {
            dialog.close()
            // With no NavController found, the dialog is still closed but no navigation happens.
            NavControllerUtils.findNavController(dialog)?.let { navController ->
                popBackStackSafely(navController, R.id.MainFragment, false)
            }
        }
    }
}
