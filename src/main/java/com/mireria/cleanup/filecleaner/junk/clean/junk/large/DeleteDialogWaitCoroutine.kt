/*
 * Finishes the large-file delete dialog. VIP users get the dialog dismissed and the post-clean
 * navigation at once. Other users get a logged event and an interstitial flow started by the
 * fragment. The defaultAction lambda waits until the dialog is resumed before running
 * DeleteDialogDismissCoroutine, and it is passed in two of the flow's callback slots.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.dialog.PermissionSheetDialog
import app.largefiles.DeleteInterstitialFlowBack
import app.largefiles.DeleteInterstitialFlowBackDone
import app.largefiles.LogInterstitialShownAlt
import app.util.Analytics

class DeleteDialogWaitCoroutine(private val fragment: LargeFilesDeleteFragment, private val dialog: PermissionSheetDialog) {

    suspend operator fun invoke() {
        if (!App.settings.vipStatus) {
            val defaultAction: () -> Unit = {
                dialog.lifecycleScope.launchWhenResumed { DeleteDialogDismissCoroutine(dialog, fragment)() }
            }

            if (App.settings.vipStatus) {
                defaultAction()
            } else {
                Analytics.logEvent2("LAR_INT_TIMEOK")
                fragment.isShowInterstitialFlow(
                    DeleteInterstitialFlowBack,
                    DeleteInterstitialFlowBackDone,
                    defaultAction,
                    LogInterstitialShownAlt,
                    defaultAction
                )
            }
        } else {
            dialog.dismissSafely()
            LargeFilesDeleteFragment.navigateAfterClean(fragment)
        }
    }
}
