/*
 * Builds a new ChargeReportBackCallback for the held fragment each time it is invoked.
 */
package app.battery

import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportFragment

class BackCallbackFactory2(val fragment: ChargeReportFragment) : () -> ChargeReportBackCallback {
    override fun invoke(): ChargeReportBackCallback = ChargeReportBackCallback(fragment)
}
