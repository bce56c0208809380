/*
 * Dismisses the clean screen's back dialog, then lets BraviRoCleanFragment.navigateAfterClean
 * choose the destination.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import app.dialog.PermissionSheetDialog

class BraviRoCleanBackDialogAction(
    private val dialogHelper: PermissionSheetDialog,
    private val fragment: BraviRoCleanFragment
) {
    suspend fun run() {
        dialogHelper.dismissSafely()
        BraviRoCleanFragment.navigateAfterClean(fragment)
    }
}
