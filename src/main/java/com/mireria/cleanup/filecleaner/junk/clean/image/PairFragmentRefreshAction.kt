package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.LargeFilesDeleteDialog

class PairFragmentRefreshAction(
    private val fragment: ImageCompressionPairFragment
) : (LargeFilesDeleteDialog) -> Unit {

    /**
     * Closes the dialog first, then refreshes the pair fragment with argument 1.
     */
    override fun invoke(dialog: LargeFilesDeleteDialog) {
        dialog.close()
        fragment.refresh(1)
    }
}
