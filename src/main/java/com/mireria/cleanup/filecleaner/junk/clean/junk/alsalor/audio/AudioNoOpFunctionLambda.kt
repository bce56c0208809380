/*
 * A LargeFilesDeleteDialog callback that ignores its dialog and does nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio

import app.dialog.LargeFilesDeleteDialog

internal object AudioNoOpFunctionLambda : Function1<LargeFilesDeleteDialog, Unit> {
	override fun invoke(p1: LargeFilesDeleteDialog) {}
}
