package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.LargeFilesDeleteDialog

/**
 * Holds no state, so one instance serves every LargeFilesDeleteDialog.
 */
object DialogDismissAction : (LargeFilesDeleteDialog) -> Unit {
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        dialog.dismissSafely()
    }
}
