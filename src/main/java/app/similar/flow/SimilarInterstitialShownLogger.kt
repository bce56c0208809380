/*
 * Logs the DUP_INT_SHOWN analytics event on each invoke.
 */
package app.similar.flow

import app.util.Analytics

object SimilarInterstitialShownLogger : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent2("DUP_INT_SHOWN")
    }
}
