/*
 * Declares the info page's closing interstitial step, which returns Unit immediately and does no
 * work.
 */
package app.similar.flow

import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

internal suspend fun SimilarInfoFragment.similarInfoInterstitialFlowEndCoroutine() = Unit
