/*
 * Points the view model's pending data at the blurred-image results, then goes to the images
 * fragment with from_type 1 and from_fun 2.
 */
package app.alsalor.animation

import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class NavigateToImagesAction(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        // This assignment runs before the controller lookup, so it takes place even when
        // navigation is skipped.
        fragment.viewModel.pendingLiveData = fragment.viewModel.blurredImages
        val navController = NavControllerUtils.getNavController(fragment)
        navController?.let {
            val args = arrayOf(
                "from_type" to 1,
                "from_fun" to 2
            )
            it.navigateSafely(
                R.id.action_AlsaLorScanFragment_to_FCImagesFragment,
                androidx.core.os.bundleOf(*args)
            )
        }
    }
}
