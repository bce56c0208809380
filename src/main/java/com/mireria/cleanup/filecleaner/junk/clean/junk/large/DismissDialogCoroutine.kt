/*
 * Dismisses the dialog, then calls LargeFilesFragment.navigateBack, which picks where the fragment
 * goes next.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.PermissionSheetDialog

class DismissDialogCoroutine(private val dialog: PermissionSheetDialog, private val fragment: LargeFilesFragment) {
    operator fun invoke() {
        dialog.dismissSafely()
        LargeFilesFragment.navigateBack(fragment)
    }
}
