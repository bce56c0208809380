/*
 * Singleton no-argument function that logs the PM_INT_SHOWN analytics event when invoked.
 */
package app.braviro

import app.util.Analytics

object InterstitialShownLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("PM_INT_SHOWN")
    }
}
