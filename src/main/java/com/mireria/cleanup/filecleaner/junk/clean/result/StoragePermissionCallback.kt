/*
 * Takes a granted flag: true requests storage permission with a StoragePermissionAction for the
 * fragment, false only logs STO_PERM_FAIL.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import app.util.Analytics

class StoragePermissionCallback(private val fragment: ResultFragment) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.requestStoragePermission(StoragePermissionAction(fragment))
        } else {
            Analytics.logEvent("STO_PERM_FAIL")
        }
    }
}
