package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog

/**
 * Runs backPressSimilarInfo inside a block started from popup.
 */
class SimilarInfoAdCallback(private val popup: PermissionSheetDialog, private val fragment: SimilarInfoFragment) : () -> Unit {
    override fun invoke() {
        popup.lifecycleScope.launchWhenResumed { fragment.backPressSimilarInfo() }
    }
}
