package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor

import app.dialog.LargeFilesDeleteDialog
import app.alsalor.animation.DeleteFileJob
import com.facebook.appevents.p_2
import kotlinx.coroutines.launch

internal class AlsaLorScanLambda(private val fragment: AlsaLorScanFragment) : Function1<LargeFilesDeleteDialog, Unit> {
	override fun invoke(closeDeleteDialog: LargeFilesDeleteDialog) {
		// The dialog closes before deletion starts; the delete job then runs in a coroutine
		// launched from the fragment.
		closeDeleteDialog.dismissSafely()
		p_2.a(fragment).launch {
			DeleteFileJob(fragment).execute()
		}
	}
}
