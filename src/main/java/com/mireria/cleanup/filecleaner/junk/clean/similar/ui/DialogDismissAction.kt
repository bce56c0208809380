/*
 * Dismisses the given confirm dialog, for use wherever a dialog callback is expected.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.ConfirmDialog

object DialogDismissAction : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.dismissSafely()
    }
}
