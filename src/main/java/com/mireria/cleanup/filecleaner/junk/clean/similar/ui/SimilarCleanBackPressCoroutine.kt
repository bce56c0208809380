/*
 * Leaves the clean page through navigateAfterClean on this fragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

internal fun SimilarCleanFragment.backPressSimilarClean() {
    SimilarCleanFragment.navigateAfterClean(this)
}
