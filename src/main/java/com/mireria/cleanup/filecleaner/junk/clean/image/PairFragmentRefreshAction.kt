package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.LargeFilesDeleteDialog

class PairFragmentRefreshAction(
    private val fragment: ImageCompressionPairFragment
) : (LargeFilesDeleteDialog) -> Unit {

    /**
     * Closes the dialog first, then goes on to the clean page with start type 1 (originals
     * replaced).
     */
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        dialog.close()
        fragment.navigateToClean(1)
    }
}
