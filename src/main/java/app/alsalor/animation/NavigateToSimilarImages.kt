package app.alsalor.animation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (navigateToSimilarImages). */
class NavigateToSimilarImages(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        // Pending data is set before navigating so the images screen can read the screenshots.
        fragment.viewModel.pendingLiveData = fragment.viewModel.screenShots

        // With no NavController nothing navigates, but the pending data stays set.
        val navController: NavController? = NavControllerUtils.findNavController(fragment)
        navController?.navigateSafely(
            R.id.action_AlsaLorScanFragment_to_FCImagesFragment,
            bundleOf("from_type" to 2, "from_fun" to 2),
        )
    }
}
