package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import com.mireria.cleanup.filecleaner.junk.clean.R
import dialog.ConfirmDialog
import app.util.NavControllerUtils
import app.util.navigateSafely

/**
 * Dismisses first. If no NavController is found, the dialog still closes but nothing navigates.
 */
class SimilarInfoNavigateAction(private val fragment: SimilarInfoFragment) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.dismissSafely()
        val context = fragment
        val actionId = R.id.action_SimilarScanningFragment_to_SimilarCleanFragment
        NavControllerUtils.findNavControllerOrNull(context)?.navigateSafely(actionId)
    }
}
