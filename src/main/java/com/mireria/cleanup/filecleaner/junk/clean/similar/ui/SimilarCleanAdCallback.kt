package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import com.facebook.appevents.p_2
import dialog.BackDialog

/**
 * Runs backPressSimilarClean inside a block started from popup instead of calling it directly.
 */
class SimilarCleanAdCallback(private val popup: BackDialog, private val fragment: SimilarCleanFragment) : () -> Unit {
    override fun invoke() {
        p_2.a(popup).i { fragment.backPressSimilarClean() }
    }
}
