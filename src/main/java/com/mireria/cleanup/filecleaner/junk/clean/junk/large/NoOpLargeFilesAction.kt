/*
 * Accepts a LargeFilesDeleteDialog and does nothing, filling a callback slot that needs no action.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.LargeFilesDeleteDialog

object NoOpLargeFilesAction : Function1<LargeFilesDeleteDialog, Unit> {
    override fun invoke(dialog: LargeFilesDeleteDialog) {}
}
