/*
 * Placeholder scan interstitial step; execute returns immediately and performs no work.
 */
package app.braviro

class BraviRoScanInterstitialFlowStub {
    suspend fun execute() {
        // No-op
    }
}
