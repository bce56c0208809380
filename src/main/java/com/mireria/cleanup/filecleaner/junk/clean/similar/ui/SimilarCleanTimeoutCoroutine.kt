/*
 * Leaves the clean page, either directly or after an interstitial ad. When AppFlags.skipAd is
 * clear, it logs DUP_INT_TIMEOK and gives isShowInterstitialFlow two flow steps, a shown logger,
 * and SimilarCleanAdCallback in two places. The way back then runs through the fragment's own
 * scope rather than the popup's. When the flag is set, it calls navigateAfterClean directly.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import app.util.AppFlags
import app.similar.flow.DupIntShownLogger
import app.similar.flow.SimilarCleanInterstitialFlowContinuation
import app.similar.flow.similarCleanInterstitialFlowCoroutine
import app.util.Analytics

internal suspend fun timeoutSimilarClean(fragment: SimilarCleanFragment, popup: BackDialog) {
    if (!AppFlags.skipAd) {
        val closeAction = SimilarCleanAdCallback(popup, fragment)
        if (AppFlags.skipAd) {
            closeAction()
        } else {
            Analytics.logEvent("DUP_INT_TIMEOK")
            fragment.isShowInterstitialFlow(
                { SimilarCleanInterstitialFlowContinuation().run() },
                { fragment.similarCleanInterstitialFlowCoroutine() },
                closeAction,
                DupIntShownLogger,
                closeAction
            )
        }
        return
    }
    SimilarCleanFragment.navigateAfterClean(fragment)
}
