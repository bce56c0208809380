/*
 * Dismisses the permission sheet dialog first, then runs LargeFilesDeleteFragment's post-clean
 * navigation for the given fragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.PermissionSheetDialog

class DeleteDialogDismissCoroutine(private val dialog: PermissionSheetDialog, private val fragment: LargeFilesDeleteFragment) {
    operator fun invoke() {
        dialog.dismissSafely()
        LargeFilesDeleteFragment.navigateAfterClean(fragment)
    }
}
