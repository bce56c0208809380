package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.lifecycle.lifecycleScope

/**
 * Runs backPressSimilarClean once the fragment is resumed again. The popup is dismissed by the
 * time the ad closes, so a block started from its scope would never run.
 */
class SimilarCleanAdCallback(private val popup: BackDialog, private val fragment: SimilarCleanFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenResumed { fragment.backPressSimilarClean() }
    }
}
