package app.junk

import app.util.Analytics

/**
 * Zero-argument callback that logs JUNK_INT_SHOWN each time it is invoked.
 */
object InterstitialShownLogger : Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent2("JUNK_INT_SHOWN")
    }
}
