package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog

/**
 * Runs backPressSimilarClean inside a block started from popup instead of calling it directly.
 */
class SimilarCleanAdCallback(private val popup: PermissionSheetDialog, private val fragment: SimilarCleanFragment) : () -> Unit {
    override fun invoke() {
        popup.lifecycleScope.launchWhenResumed { fragment.backPressSimilarClean() }
    }
}
