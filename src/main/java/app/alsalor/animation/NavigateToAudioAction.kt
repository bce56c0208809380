/*
 * Goes from the scan fragment to the audio fragment with the arguments from_type 1 and from_fun 2.
 * Nothing happens when no navigation controller is found.
 */
package app.alsalor.animation

import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class NavigateToAudioAction(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        val navController = NavControllerUtils.getNavController(fragment)
        navController?.let {
            // The pairs are spread into bundleOf, which gives a Bundle with two Int extras.
            val args = arrayOf(
                "from_type" to 1,
                "from_fun" to 2
            )
            it.navigateSafely(
                R.id.action_AlsaLorScanFragment_to_FCAudioFragment,
                androidx.core.os.bundleOf(*args)
            )
        }
    }
}
