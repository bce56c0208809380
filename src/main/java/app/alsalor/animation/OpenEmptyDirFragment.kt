/*
 * Navigates from the scan screen along action_AlsaLorScanFragment_to_FCEmptyDirFragment with
 * from_fun 2 in the arguments; when no navigation controller is found for the fragment, nothing
 * happens.
 */
package app.alsalor.animation

import androidx.core.os.bundleOf
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class OpenEmptyDirFragment(private val fragment: AlsaLorScanFragment) :
    () -> Unit {
    override fun invoke() {
        NavControllerUtils.findNavController(fragment)?.let { navController ->
            navController.navigateSafely(
                R.id.action_AlsaLorScanFragment_to_FCEmptyDirFragment,
                bundleOf("from_fun" to 2)
            )
        }
    }
}
