/*
 * Decides what runs before the boosted-scan back action. VIP users go straight to it. Everyone
 * else passes through the fragment's interstitial flow, which receives the same Callback in two
 * argument slots. Callback defers BoostScannedBackDialogAction until the dialog's lifecycle is
 * resumed.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import com.mireria.cleanup.filecleaner.junk.clean.App
import androidx.lifecycle.lifecycleScope
import app.braviro.interstitialFlow
import app.braviro.interstitialFlowEmpty
import app.braviro.InterstitialShownLogger
import app.dialog.PermissionSheetDialog
import app.util.Analytics

class BoostScannedBackDialogLoad(
    private val fragment: BoostScannedFragment,
    private val dialogHelper: PermissionSheetDialog
) {
    suspend fun run() {
        val callback = Callback(dialogHelper, fragment)
        if (App.settings.vipStatus) {
            callback()
            // The early return keeps VIP users from logging the event or entering the flow.
            return
        }

        Analytics.logEvent2("PM_INT_TIMEOK")
        fragment.isShowInterstitialFlow(
            { fragment.interstitialFlow() },
            { interstitialFlowEmpty() },
            callback,
            InterstitialShownLogger,
            callback
        )
    }

    class Callback(
        private val dialogHelper: PermissionSheetDialog,
        private val fragment: BoostScannedFragment
    ) : () -> Unit {
        override fun invoke() {
            dialogHelper.lifecycleScope.launchWhenResumed {
                BoostScannedBackDialogAction(dialogHelper, fragment).run()
            }
        }
    }
}
