package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.ConfirmDialog
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.NavControllerUtils
import app.util.navigateSafely

/**
 * Dismisses first. If no NavController is found, the dialog still closes but nothing navigates.
 */
class SimilarInfoNavigateAction(private val fragment: SimilarInfoFragment) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.dismissSafely()
        val context = fragment
        // The action is declared on the scanning page, which is no longer the current one here,
        // so the clean page is reached by its destination id.
        val actionId = R.id.SimilarCleanFragment
        NavControllerUtils.findNavControllerOrNull(context)?.navigateSafely(actionId)
    }
}
