/*
 * Handles back presses on the charge report screen by popping the navigation stack back to the
 * main destination.
 */
package app.battery

import androidx.activity.OnBackPressedCallback
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportFragment
import app.util.popBackStackSafely

class ChargeReportBackCallback(val chargeFragment: ChargeReportFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // With no controller found, the press is still consumed but nothing happens.
        val navController = NavControllerUtils.findController(chargeFragment) ?: return
        navController.popBackStackSafely(R.id.MainFragment, false)
    }
}
