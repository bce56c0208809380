/*
 * Handles the similar-scan back sheet's buttons: 1 closes the sheet, 2 runs the exit sequence.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch

class SimilarBackDialogClickListener(private val fragment : SimilarScanningFragment) : (PermissionSheetDialog, Int) -> Unit {
    override fun invoke(dialog: PermissionSheetDialog, which: Int) {
        when (which) {
            1 -> dialog.dismissSafely()
            // Launched in the dialog's lifecycle scope, so the coroutine is cancelled if the
            // dialog is destroyed first.
            2 -> dialog.lifecycleScope.launch {
                SimilarBackDialogCoroutine(fragment,dialog)
            }
        }
    }
}
