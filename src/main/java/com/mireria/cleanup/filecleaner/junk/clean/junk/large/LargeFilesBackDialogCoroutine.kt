/*
 * Handles leaving the large-files screen from the permission sheet dialog, choosing a path by the
 * VIP setting. With VIP status, the dialog is dismissed and the fragment navigated back at once.
 * Without it, an analytics event is logged and the fragment's interstitial flow runs, and its
 * completion callback defers the dismissal to the dialog's lifecycle scope.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.dialog.PermissionSheetDialog
import app.largefiles.interstitialFlowCheck
import app.largefiles.interstitialFlowTrigger
import app.largefiles.LogInterstitialShown2
import app.util.Analytics

class LargeFilesBackDialogCoroutine(
    private val fragment: LargeFilesFragment,
    private val dialogCallback: PermissionSheetDialog
) {
    suspend fun run() {
        if (!App.settings.vipStatus) {
            // Dismisses the dialog and leaves once the interstitial flow is over
            val onComplete: () -> Unit = {
                dialogCallback.lifecycleScope.launchWhenResumed {
                    DismissDialogCoroutine(dialogCallback, fragment)()
                }
            }
            if (App.settings.vipStatus) {
                onComplete()
            } else {
                Analytics.logEvent("LAR_INT_TIMEOK")
                // onComplete fills both callback slots, so either outcome ends in the same
                // dismissal.
                fragment.isShowInterstitialFlow(
                    { interstitialFlowCheck() },
                    { interstitialFlowTrigger() },
                    onComplete,
                    LogInterstitialShown2,
                    onComplete
                )
            }
        } else {
            dialogCallback.dismissSafely()
            LargeFilesFragment.navigateBack(fragment)
        }
    }
}
