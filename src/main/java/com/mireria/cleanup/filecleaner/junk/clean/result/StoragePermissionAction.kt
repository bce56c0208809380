/*
 * Handles the storage permission result: a grant logs success and opens large files, and a denial
 * only logs the failure.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import app.util.Analytics

class StoragePermissionAction internal constructor(private val fragment: ResultFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            Analytics.logEvent("STO_PERM_SUC")
            fragment.navigateLargeFiles()
        } else {
            Analytics.logEvent("STO_PERM_FAIL")
        }
    }
}
