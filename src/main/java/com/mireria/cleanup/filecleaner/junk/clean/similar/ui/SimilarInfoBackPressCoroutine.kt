/*
 * Leaves the info page through navigateBack on this fragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

internal fun SimilarInfoFragment.backPressSimilarInfo() {
    SimilarInfoFragment.navigateBack(this)
}
