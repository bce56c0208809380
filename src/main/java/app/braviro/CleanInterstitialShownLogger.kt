/*
 * Records the PM_INT_SHOWN analytics event when invoked as a function.
 */
package app.braviro

import app.util.Analytics

object CleanInterstitialShownLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("PM_INT_SHOWN")
    }
}
