/*
 * Supplies a dialog configuration step that leaves LargeFilesDeleteDialog unchanged.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image

import app.dialog.LargeFilesDeleteDialog

object NoOpConfigurer : (LargeFilesDeleteDialog) -> Unit {
    override fun invoke(p1: LargeFilesDeleteDialog) = Unit
}
