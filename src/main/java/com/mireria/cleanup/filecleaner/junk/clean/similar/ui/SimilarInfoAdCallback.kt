package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import com.facebook.appevents.p_2
import dialog.BackDialog

/**
 * Runs backPressSimilarInfo inside a block started from popup.
 */
class SimilarInfoAdCallback(private val popup: BackDialog, private val fragment: SimilarInfoFragment) : () -> Unit {
    override fun invoke() {
        p_2.a(popup).i { fragment.backPressSimilarInfo() }
    }
}
