/*
 * Click action for the battery result item. It logs the click with the fragment's clickCount and
 * navigates to the device scan screen if a NavController is found. It logs a "battery" feature
 * event only when clickResultFirstItem equals 1.
 */
package app.result.animation

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class NavigateBatteryClick(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.logResultClick(fragment.clickCount)
        NavControllerUtils.findNavController(this@NavigateBatteryClick.fragment)?.navigateSafely(
            R.id.action_ResultFragment_to_DeviceScanFragment
        )
        if (App.settings.clickResultFirstItem == 1) {
            Analytics.logEvent2("FIR_RES_FEA_CLK", *listOf(Pair("fun", "battery")).toTypedArray())
        }
    }
}
