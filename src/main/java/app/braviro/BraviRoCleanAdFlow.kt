/*
 * Marks the clean fragment as loading, then reveals its animation view half a second later from a
 * coroutine.
 */
package app.braviro

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BraviRoCleanAdFlow(
    private val fragment: BraviRoCleanFragment,
) {
    suspend fun execute() {
        fragment.isLoading = true
        // Launched, not awaited, so execute returns at once.
        fragment.lifecycleScope.launch {
            delay(500)
            fragment.binding?.animationView?.visibility = View.VISIBLE
        }
    }
}
