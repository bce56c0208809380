/*
 * Callback that logs the INT_SHOWN analytics event each time it runs.
 */
package app.junk.scan

import app.util.Analytics

object IntShownLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("INT_SHOWN")
    }
}
