/*
 * Shows the finished state. It plays ok.json once, hides the subtitle, effect view and toolbar,
 * and sets the title. Two seconds later it navigates to the result, and it returns at once if the
 * binding is gone.
 */
package app.similar.flow

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.playLottie
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimilarCleanOkFlow(private val fragment: SimilarCleanFragment) {
    suspend fun run() {
        val b = fragment.binding ?: return
        b.lottieView.visibility = View.VISIBLE
        b.lottieView.playLottie("ok.json", 1)
        b.subtitleText.visibility = View.INVISIBLE
        b.effectView.visibility = View.INVISIBLE
        b.toolbar.visibility = View.INVISIBLE
        // Clearing firstLaunch makes SimilarCleanBackCallback ignore later back presses.
        fragment.firstLaunch = false
        b.titleText.text = fragment.getString(R.string.finished)
        delay(2000)
        fragment.lifecycleScope.launch { fragment.navigateToResult() }
    }
}
