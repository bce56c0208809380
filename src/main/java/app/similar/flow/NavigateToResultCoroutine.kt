/*
 * Moves the clean page on to the result screen. It stores the current similar count in the size
 * view model, suspends until backCallback.showAndAwait returns, and then navigates with from_type
 * 6.
 */
package app.similar.flow

import androidx.core.os.bundleOf
import app.util.findNavController
import app.similar.SimilarShareData
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment

internal suspend fun SimilarCleanFragment.navigateToResult() {
    // A missing count value is stored as 0.
    sizeViewModel.similarCount = SimilarShareData.getInstance().countLiveData.value ?: 0
    backCallback.showAndAwait()
    val navController = findNavController()
    // If no NavController is found, navigation is skipped silently.
    navController?.navigateSafely(R.id.action_SimilarCleanFragment_to_ResultFragment, bundleOf("from_type" to 6))
}
