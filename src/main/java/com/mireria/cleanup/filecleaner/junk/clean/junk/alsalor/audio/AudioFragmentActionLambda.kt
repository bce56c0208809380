/*
 * Delete-confirm callback for FCAudioFragment that dismisses the dialog, then invokes
 * DeleteFileJob in the fragment's lifecycleScope with that coroutine scope.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio

import androidx.lifecycle.lifecycleScope
import app.dialog.LargeFilesDeleteDialog
import obtadex.ui.DeleteFileJob
import kotlinx.coroutines.launch

internal class AudioFragmentActionLambda(
	private val fragment: FCAudioFragment,
) : Function1<LargeFilesDeleteDialog, Unit> {
	override fun invoke(dialog: LargeFilesDeleteDialog) {
		dialog.dismissSafely()
		fragment.lifecycleScope.launch {
			DeleteFileJob(fragment)(this)
		}
	}
}
