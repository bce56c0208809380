package com.mireria.cleanup.filecleaner.junk.clean.notify.notify

import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.NavControllerUtils
import app.dialog.PermissionSheetDialog
import app.util.popBackStackSafely

/**
 * Runs when the back dialog reports button 2: dismisses the dialog and pops back to MainFragment.
 */
internal suspend fun notifyBackDialogAction(
    b: PermissionSheetDialog,
    fragment: NotifyFragment
) {
    // The sheet is dismissed before navigating. A missing NavController skips the pop, and a
    // failed pop is only logged.
    b.dismissSafely()
    try {
        val navController = NavControllerUtils.findNavControllerOrNull(fragment)
        navController?.popBackStackSafely(R.id.MainFragment, false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
