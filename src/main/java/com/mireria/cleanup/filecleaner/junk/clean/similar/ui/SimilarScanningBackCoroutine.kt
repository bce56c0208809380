/*
 * Dismisses the scan page's back dialog, then leaves through navigateAfterScan, which also stops
 * any running scan.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog

internal fun backSimilarScanning(popup: BackDialog, fragment: SimilarScanningFragment) {
    popup.dismissSafely()
    SimilarScanningFragment.navigateAfterScan(fragment)
}
