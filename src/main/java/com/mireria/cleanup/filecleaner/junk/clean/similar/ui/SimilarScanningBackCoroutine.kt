package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.PermissionSheetDialog

/**
 * Closes the popup before stopping the scan and leaving the page.
 */
internal fun backSimilarScanning(popup: PermissionSheetDialog, fragment: SimilarScanningFragment) {
    popup.dismissSafely()
    SimilarScanningFragment.navigateAfterScan(fragment)
}
