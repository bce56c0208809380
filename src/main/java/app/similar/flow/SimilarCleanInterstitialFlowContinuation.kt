package app.similar.flow

/**
 * Step of the similar-clean interstitial flow that does nothing.
 */
class SimilarCleanInterstitialFlowContinuation {
    /**
     * Completes at once without suspending and has no side effects.
     */
    suspend fun run() {}
}
