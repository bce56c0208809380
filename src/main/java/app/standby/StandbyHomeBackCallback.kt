/*
 * Handles back presses on StandbyHomeFragment by popping the navigation back stack down to
 * MainFragment, which stays on the stack.
 */
package app.standby

import androidx.activity.OnBackPressedCallback
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeFragment
import app.util.NavControllerUtils

class StandbyHomeBackCallback(
    private val fragment: StandbyHomeFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // If no nav controller is found, the press is still consumed and nothing happens.
        NavControllerUtils.findNavControllerOrNull(fragment)?.let { navController ->
            navController.popBackStackSafely(
                R.id.MainFragment,
                inclusive = false
            )
        }
    }
}
