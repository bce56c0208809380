/*
 * Logs the battery interstitial shown analytics event each time it is invoked.
 */
package app.device.ui

import app.util.Analytics

class BatteryInterstitialLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("BAT_INT_SHOWN")
    }
}
