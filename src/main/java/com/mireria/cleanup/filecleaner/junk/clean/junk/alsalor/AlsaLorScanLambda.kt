/*
 * Dismisses the delete dialog, then starts DeleteFileJob(fragment).deleteFile in the fragment's
 * lifecycleScope, so the deletion is cancelled with the fragment's lifecycle.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor

import androidx.lifecycle.lifecycleScope
import app.dialog.LargeFilesDeleteDialog
import app.alsalor.animation.DeleteFileJob
import kotlinx.coroutines.launch

internal class AlsaLorScanLambda(private val fragment: AlsaLorScanFragment) : Function1<LargeFilesDeleteDialog, Unit> {
	override fun invoke(closeDeleteDialog: LargeFilesDeleteDialog) {
		closeDeleteDialog.dismissSafely()
		fragment.lifecycleScope.launch {
			DeleteFileJob(fragment).deleteFile(this)
		}
	}
}
