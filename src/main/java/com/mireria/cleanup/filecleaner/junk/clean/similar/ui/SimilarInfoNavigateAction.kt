package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import com.mireria.cleanup.filecleaner.junk.clean.R
import app.dialog.LargeFilesDeleteDialog
import app.util.NavControllerUtils
import app.util.navigateSafely

/**
 * Dismisses first. If no NavController is found, the dialog still closes but nothing navigates.
 */
class SimilarInfoNavigateAction(private val fragment: SimilarInfoFragment) : (LargeFilesDeleteDialog) -> Unit {
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        dialog.dismissSafely()
        val context = fragment
        // The action is declared on the scanning page, which is no longer the current one here,
        // so the clean page is reached by its destination id.
        val actionId = R.id.SimilarCleanFragment
        NavControllerUtils.findNavControllerOrNull(context)?.navigateSafely(actionId)
    }
}
