package app.similar.flow

/**
 * Step of the similar-scan interstitial back flow that does nothing.
 */
class SimilarScanInterstitialBackFlowContinuation {
    /**
     * Completes at once without suspending and has no side effects.
     */
    suspend fun run() {}
}
