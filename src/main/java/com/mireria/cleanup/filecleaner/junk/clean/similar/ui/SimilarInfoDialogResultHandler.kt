/*
 * Handles the info page's back dialog result. A value of 1 only dismisses the dialog. A value of 2
 * starts timeoutSimilarInfo on the dialog's scope and then dismisses it. Any other value is
 * ignored.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SimilarInfoDialogResultHandler(private val fragment: SimilarInfoFragment) : Function2<BackDialog, Int, Unit> {
    override fun invoke(dialog: BackDialog, which: Int) {
        when (which) {
            1 -> dialog.dismissSafely()
            2 -> {
                dialog.lifecycleScope.launch { timeoutSimilarInfo(fragment, dialog) }
                dialog.dismissSafely()
            }
        }
    }
}
