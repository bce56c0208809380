package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.lifecycle.lifecycleScope

/**
 * Runs backPressSimilarClean inside a block started from popup instead of calling it directly.
 */
class SimilarCleanAdCallback(private val popup: BackDialog, private val fragment: SimilarCleanFragment) : () -> Unit {
    override fun invoke() {
        popup.lifecycleScope.launchWhenResumed { fragment.backPressSimilarClean() }
    }
}
