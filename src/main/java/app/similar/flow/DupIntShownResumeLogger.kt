/*
 * Records the DUP_INT_SHOWN analytics event whenever it is invoked, passing no arguments.
 */
package app.similar.flow

import app.util.Analytics

object DupIntShownResumeLogger : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("DUP_INT_SHOWN")
    }
}
