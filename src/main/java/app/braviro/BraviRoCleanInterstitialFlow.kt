/*
 * Swaps the clean screen's graphics for a running ad loading view, suspends 1.7 seconds, then
 * hides that view.
 */
package app.braviro

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment
import kotlinx.coroutines.delay

class BraviRoCleanInterstitialFlow(
    private val fragment: BraviRoCleanFragment,
) {
    suspend fun execute() {
        fragment.binding?.apply {
            svgView.visibility = View.GONE
            adLoadingView.visibility = View.VISIBLE
            animationView.visibility = View.INVISIBLE
            titleText.visibility = View.INVISIBLE
            adLoadingView.start()
        }
        // Binding is read again afterwards, so a destroyed view makes the second block a no-op.
        delay(1700)
        fragment.binding?.apply {
            adLoadingView.visibility = View.INVISIBLE
            adLoadingView.visibility = View.GONE
        }
    }
}
