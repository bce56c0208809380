/*
 * Logs the battery interstitial-shown event on each call.
 */
package app.device.ui

import app.util.Analytics

object DeviceInfoInterstitialShownLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("BAT_INT_SHOWN")
    }
}
