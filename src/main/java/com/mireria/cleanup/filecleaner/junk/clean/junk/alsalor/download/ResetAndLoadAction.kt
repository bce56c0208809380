package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download

import app.clean.files.deleteFile
import app.dialog.LargeFilesDeleteDialog
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Dismisses the dialog and starts [deleteFile] in the fragment's lifecycle scope.
 */
class ResetAndLoadAction(private val fragment: FCDownloadFragment) : (LargeFilesDeleteDialog) -> Unit {
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        // Dismiss dialog
        dialog.dismissSafely()
        
        // Dismissed first; launched in lifecycleScope, so the coroutine is cancelled when the
        // fragment is destroyed.
        fragment.lifecycleScope.launch { deleteFile(fragment) }
    }
}
