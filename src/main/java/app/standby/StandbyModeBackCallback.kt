package app.standby

import androidx.activity.OnBackPressedCallback
import app.util.navigateSafely
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment
import app.util.NavControllerUtils
import androidx.navigation.fragment.NavHostFragment

class StandbyModeBackCallback(
    private val fragment: StandbyModeFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Exceptions from lookup or navigation are printed and swallowed, so this back press never
        // crashes and is still consumed.
        try {
            // Go back to the standby home screen if it is on the back stack, otherwise open the new home screen.
            val standbyPopped = NavHostFragment.findNavController(fragment)
                .popBackStackSafely(R.id.StandbyHomeFragment, false)

            if (!standbyPopped) {
                // If no controller is found, the press does nothing further.
                NavControllerUtils.findNavControllerOrNull(fragment)?.let { navController ->
                    navController.navigateSafely(R.id.NewHomeFragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
