/*
 * Logs the same LAR_INT_SHOWN event as LogInterstitialShown when invoked.
 */
package app.largefiles

import app.util.Analytics

object LogInterstitialShownAlt : (() -> kotlin.Unit) {
    override fun invoke() {
        Analytics.logEvent2("LAR_INT_SHOWN")
    }

}
