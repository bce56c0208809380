/*
 * Routes confirmation of the clean screen's back dialog through
 * BraviRoCleanFragment.showInterstitialThen. The Callback given there later runs
 * BraviRoCleanBackDialogAction.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog

class BraviRoCleanBackDialogLoad(
    private val fragment: BraviRoCleanFragment,
    private val dialogHelper: PermissionSheetDialog
) {
    suspend fun run() {
        val callback = Callback(dialogHelper, fragment)
        BraviRoCleanFragment.showInterstitialThen(fragment, callback)
    }

    class Callback(
        private val dialogHelper: PermissionSheetDialog,
        private val fragment: BraviRoCleanFragment
    ) : () -> Unit {
        override fun invoke() {
            // The block starts only once the dialog is at least resumed, and is cancelled if the
            // dialog's lifecycle is destroyed.
            dialogHelper.lifecycleScope.launchWhenResumed {
                BraviRoCleanBackDialogAction(dialogHelper, fragment).run()
            }
        }
    }
}
