/*
 * Sets the loading animation from the fragment's ad flag, suspends on the clean job's
 * showAndAwait, then waits for navigation to the result screen.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.view.View

internal class DeviceCleanVisibilityTask(private val fragment: DeviceCleanFragment) {
    suspend fun run() {
        if (fragment.hasShownAd) {
            fragment.binding?.loadingAnimation?.visibility = View.VISIBLE
        } else {
            fragment.binding?.loadingAnimation?.visibility = View.GONE
        }
        fragment.cleanJob.showAndAwait()
        fragment.waitAndNavigateToResult()
        // Reached only after both suspending calls return, and it hides the animation whichever
        // branch set it.
        fragment.binding?.loadingAnimation?.visibility = View.GONE
    }
}
