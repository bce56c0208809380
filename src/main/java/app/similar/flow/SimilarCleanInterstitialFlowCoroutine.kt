/*
 * Declares the clean page's interstitial flow step, which returns Unit at once without suspending.
 */
package app.similar.flow

import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment

internal suspend fun SimilarCleanFragment.similarCleanInterstitialFlowCoroutine() = Unit
