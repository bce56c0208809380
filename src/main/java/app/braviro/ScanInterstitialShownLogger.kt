/*
 * Records the same PM_INT_SHOWN event as the clean-side logger when invoked.
 */
package app.braviro

import app.util.Analytics

object ScanInterstitialShownLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("PM_INT_SHOWN")
    }
}
