/*
 * A function object that records the LAR_INT_SHOWN analytics event each time it is invoked.
 */
package app.largefiles

import app.util.Analytics

object InterstitialShownLogger : () -> Unit {
        override fun invoke() {
            Analytics.logEvent("LAR_INT_SHOWN")
        }
    }
