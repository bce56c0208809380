/*
 * A timer task that logs INT_RETURN_OVER15 while a load is pending, then cancels its timer.
 */
package app.adopen

import app.util.Analytics
import java.util.Timer

class Timeout15Task(val timer: Timer) : java.util.TimerTask() {
    override fun run() {
        if (InterstitialAdManager.loading) {
            Analytics.logEvent2("INT_RETURN_OVER15")
        }
        timer.cancel()
    }
}
