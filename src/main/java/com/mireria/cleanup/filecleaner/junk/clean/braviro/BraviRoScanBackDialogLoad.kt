/*
 * Chooses what precedes the scan screen's back action. VIP users invoke Callback at once. Others
 * log PM_INT_TIMEOK and enter the fragment's interstitial flow. That flow receives two bound stub
 * suppliers and the same Callback twice. Callback waits for the dialog's lifecycle to resume, then
 * runs BraviRoScanBackDialogAction.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import com.mireria.cleanup.filecleaner.junk.clean.App
import androidx.lifecycle.lifecycleScope
import app.braviro.BraviRoScanAdFlowStub
import app.braviro.BraviRoScanInterstitialFlowStub
import app.braviro.ScanInterstitialShownLogger
import app.dialog.PermissionSheetDialog
import app.util.Analytics

class BraviRoScanBackDialogLoad(
    private val fragment: BraviRoScanFragment,
    private val dialogHelper: PermissionSheetDialog
) {
    suspend fun run() {
        val callback = Callback(dialogHelper, fragment)
        if (App.settings.vipStatus) {
            callback()
        } else {
            Analytics.logEvent2("PM_INT_TIMEOK")
            // The same Callback goes in both the third and the fifth slot, so either one leads to
            // the same back action.
            fragment.isShowInterstitialFlow(
                BraviRoScanInterstitialFlowStub()::execute,
                BraviRoScanAdFlowStub()::execute,
                callback,
                ScanInterstitialShownLogger,
                callback
            )
        }
    }

    class Callback(
        private val dialogHelper: PermissionSheetDialog,
        private val fragment: BraviRoScanFragment
    ) : () -> Unit {
        override fun invoke() {
            dialogHelper.lifecycleScope.launchWhenResumed {
                BraviRoScanBackDialogAction(dialogHelper, fragment).run()
            }
        }
    }
}
