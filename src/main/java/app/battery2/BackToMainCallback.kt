/*
 * Handles back presses on the battery analysis screen by returning to the main screen. The
 * callback is enabled from construction, so it takes back presses as soon as it is registered.
 */
package app.battery2

import androidx.activity.OnBackPressedCallback
import app.util.popBackStackSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

class BackToMainCallback(private val fragment: BatteryAnalysisFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // If no nav controller is found, nothing happens; false asks that MainFragment itself stay
        // on the stack.
        NavControllerUtils.findNavController(fragment)?.popBackStackSafely(R.id.MainFragment, false)
    }
}
