/*
 * Finishes a large-files scan by storing the current time as the settings' end time. It then
 * navigates onward according to whether the fragment has shown an ad.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import androidx.core.os.bundleOf
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

class ScanCompleteNavigationCoroutine(private val fragment: LargeFilesScanFragment) {
    fun run() {
        val lastBigScan = System.currentTimeMillis()
        App.settings.largeFilesEndTime = lastBigScan
        if (fragment.adShown) {
            // If no nav controller is found, nothing navigates, but the end time above is still
            // stored.
            NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(
                R.id.action_LargeFilesScanFragment_to_LargeFilesDeleteFragment,
                bundleOf("FROM" to 1)
            )
        } else {
            NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(R.id.action_LargeFilesScanFragment_to_LargeFilesFragment)
        }
    }
}
