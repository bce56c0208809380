package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image

import app.adapter.deleteFile
import androidx.lifecycle.lifecycleScope
import app.dialog.LargeFilesDeleteDialog
import kotlinx.coroutines.launch

/**
 * Dismisses the dialog, then runs deleteFile in the fragment's lifecycleScope,
 * cancelled when the fragment is destroyed.
 */
class FragmentLaunchAction(private val fragment: FCImagesFragment) : (LargeFilesDeleteDialog) -> Unit {
    override fun invoke(p1: LargeFilesDeleteDialog) {
        p1.dismissSafely()
        fragment.lifecycleScope.launch { deleteFile(this, fragment) }
    }
}
