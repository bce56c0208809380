/*
 * Callback for the permission dialog. A true decision goes on to request storage permission, with
 * StoragePermissionResult as the next step; false logs a storage permission failure event.
 */
package app.result.animation

import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class StoragePermissionRequester(private val fragment: ResultFragment) : (Any?) -> Unit {
    override fun invoke(userDecision: Any?) {
        val approved = userDecision as Boolean
        if (approved) {
            fragment.requestStoragePermission(StoragePermissionResult(fragment))
        } else {
            Analytics.logEvent2("STO_PERM_FAIL")
        }
    }
}
