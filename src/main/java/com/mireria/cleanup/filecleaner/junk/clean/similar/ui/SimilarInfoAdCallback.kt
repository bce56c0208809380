package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.lifecycle.lifecycleScope

/**
 * Runs backPressSimilarInfo once the fragment is resumed again. The popup is dismissed by the
 * time the ad closes, so a block started from its scope would never run.
 */
class SimilarInfoAdCallback(private val popup: BackDialog, private val fragment: SimilarInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenResumed { fragment.backPressSimilarInfo() }
    }
}
