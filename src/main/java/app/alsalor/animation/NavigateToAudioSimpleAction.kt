/*
 * Goes from the scan fragment to the audio fragment with only from_fun set to 1, where the other
 * audio action also sends from_type. Nothing happens when no navigation controller is found.
 */
package app.alsalor.animation

import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class NavigateToAudioSimpleAction(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        val navController = NavControllerUtils.getNavController(fragment)
        navController?.let {
            val args = arrayOf(
                "from_fun" to 1
            )
            it.navigateSafely(
                R.id.action_AlsaLorScanFragment_to_FCAudioFragment,
                androidx.core.os.bundleOf(*args)
            )
        }
    }
}
