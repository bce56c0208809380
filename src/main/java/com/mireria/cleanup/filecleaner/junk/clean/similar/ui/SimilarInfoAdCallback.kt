package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.lifecycle.lifecycleScope

/**
 * Runs backPressSimilarInfo inside a block started from popup.
 */
class SimilarInfoAdCallback(private val popup: BackDialog, private val fragment: SimilarInfoFragment) : () -> Unit {
    override fun invoke() {
        popup.lifecycleScope.launchWhenResumed { fragment.backPressSimilarInfo() }
    }
}
