/*
 * Decides how the scan screen resumes after its permission sheet dialog. With VIP status, the
 * dialog is dismissed and the scan launched directly. Otherwise an analytics event is logged and
 * the fragment's interstitial flow runs. Both of its completion slots point at one callback that
 * hands off to ScanBackDialogCoroutine.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.dialog.PermissionSheetDialog
import app.largefiles.interstitialFlowBackCoroutine
import app.largefiles.LogInterstitialShown
import app.largefiles.ScanInterstitialFlowBack
import app.util.Analytics

class ScanBackDialogJob(
    private val fragment: LargeFilesScanFragment,
    private val dialogCallback: PermissionSheetDialog
) {
    suspend fun run() {
        if (!App.settings.vipStatus) {
            // Dismisses the dialog and leaves once the interstitial flow is over
            val onComplete: () -> Unit = {
                dialogCallback.lifecycleScope.launchWhenResumed {
                    ScanBackDialogCoroutine(dialogCallback, fragment).run()
                }
            }
            if (App.settings.vipStatus) {
                onComplete()
            } else {
                Analytics.logEvent("LAR_INT_TIMEOK")
                fragment.isShowInterstitialFlow(
                    { interstitialFlowBackCoroutine() },
                    ScanInterstitialFlowBack,
                    onComplete,
                    LogInterstitialShown,
                    onComplete
                )
            }
        } else {
            dialogCallback.dismissSafely()
            LargeFilesScanFragment.launchScan(fragment)
        }
    }
}
