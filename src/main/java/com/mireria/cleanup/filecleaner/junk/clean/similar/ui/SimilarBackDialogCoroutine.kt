/*
 * Decides how leaving the similar-scan screen proceeds. With ads disabled it closes the sheet and
 * navigates straight on. Otherwise it logs an event and hands isShowInterstitialFlow its
 * callbacks, passing the same continuation twice, which runs backSimilarScanning once the dialog
 * is resumed.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.App
import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import app.similar.flow.DupIntShownBackLogger
import app.similar.flow.SimilarScanInterstitialBackFlowContinuation
import app.similar.flow.similarScanningInterstitialFlowBackCoroutine
import app.util.Analytics

suspend fun SimilarBackDialogCoroutine(context: SimilarScanningFragment, dialog : PermissionSheetDialog){
    if (AppFlags.adsDisabled) {
        dialog.dismissSafely()
        SimilarScanningFragment.navigateAfterScan(context)
    } else {
        val continueAction: () -> Unit = {
            dialog.lifecycleScope.launchWhenResumed {
                backSimilarScanning(dialog, context)
            }
        }

        if (AppFlags.adsDisabled) {
            continueAction()
        } else {
            Analytics.logEvent2("DUP_INT_TIMEOK")
            context.isShowInterstitialFlow(
                { SimilarScanInterstitialBackFlowContinuation().run() },
                { context.similarScanningInterstitialFlowBackCoroutine() },
                continueAction,
                DupIntShownBackLogger,
                continueAction
            )
        }
    }
}
