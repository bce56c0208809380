/*
 * Logs the LAR_INT_SHOWN analytics event each time it is invoked.
 */
package app.largefiles

import app.util.Analytics

object LogInterstitialShown2 : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("LAR_INT_SHOWN")
    }
}
