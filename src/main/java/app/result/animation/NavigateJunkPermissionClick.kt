/*
 * Junk click variant that asks for storage access instead of navigating. It shows the permission
 * dialog with a StoragePermissionRequester as its callback, then logs the same "junk" feature
 * event when clickResultFirstItem is 1.
 */
package app.result.animation

import app.util.Analytics
import app.util.showPermissionDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class NavigateJunkPermissionClick(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.logResultClick(fragment.clickCount)
        fragment.showPermissionDialog(StoragePermissionRequester(fragment))
        if (App.settings.clickResultFirstItem == 1) {
            Analytics.logEvent2("FIR_RES_FEA_CLK", *listOf(Pair("fun", "junk")).toTypedArray())
        }
    }
}
