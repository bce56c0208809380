package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download

import app.dialog.LargeFilesDeleteDialog

/**
 * Dialog action that does nothing.
 */
object NoOpAction : (LargeFilesDeleteDialog) -> Unit {
    /**
     * Assigned to onDeleteConfirmed, so confirming runs no step here.
     */
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        // Nothing to do
    }
}
