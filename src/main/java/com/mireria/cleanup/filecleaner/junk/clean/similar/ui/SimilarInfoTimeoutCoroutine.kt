/*
 * Leaves the info page, either directly or after an interstitial ad. When AppFlags.skipAd is
 * clear, it logs DUP_INT_TIMEOK and gives isShowInterstitialFlow two flow steps, a resume logger,
 * and SimilarInfoAdCallback in two places. The way back then runs through the fragment's own
 * scope. When the flag is set, it calls navigateBack directly.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import app.util.AppFlags
import app.similar.flow.DupIntShownResumeLogger
import app.similar.flow.similarInfoInterstitialFlowCoroutine
import app.similar.flow.similarInfoInterstitialFlowEndCoroutine
import app.util.Analytics

internal suspend fun timeoutSimilarInfo(fragment: SimilarInfoFragment, popup: BackDialog) {
    if (!AppFlags.skipAd) {
        val closeAction = SimilarInfoAdCallback(popup, fragment)
        if (AppFlags.skipAd) {
            closeAction()
        } else {
            Analytics.logEvent("DUP_INT_TIMEOK")
            fragment.isShowInterstitialFlow(
                { fragment.similarInfoInterstitialFlowEndCoroutine() },
                { fragment.similarInfoInterstitialFlowCoroutine() },
                closeAction,
                DupIntShownResumeLogger,
                closeAction
            )
        }
        return
    }
    SimilarInfoFragment.navigateBack(fragment)
}
