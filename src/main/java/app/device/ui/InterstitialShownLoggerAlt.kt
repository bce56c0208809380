package app.device.ui

import app.util.Analytics

/**
 * Records the battery interstitial-shown analytics event whenever invoked.
 */
object InterstitialShownLoggerAlt : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("BAT_INT_SHOWN")
    }
}
