/*
 * Launches interstitialFadeIn in the fragment's lifecycle scope and returns without waiting, so
 * the fade-in ends if that scope is cancelled.
 */
package app.junk

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.launch

suspend fun interstitialFlowLaunch(fragment: MireRiaFragment) {
    fragment.lifecycleScope.launch {
        interstitialFadeIn(fragment)
    }
}
