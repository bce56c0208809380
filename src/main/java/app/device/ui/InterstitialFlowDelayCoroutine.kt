/*
 * Marks the ad as shown and schedules the loading animation to reappear 500 ms later.
 */
package app.device.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment

suspend fun interstitialFlowDelayCoroutine(fragment: DeviceCleanFragment) {
    fragment.hasShownAd = true
    // Runs in the fragment's lifecycle scope, so this function returns at once instead of waiting
    // the 500 ms.
    fragment.lifecycleScope.launch {
        kotlinx.coroutines.delay(500L)
        fragment.binding?.loadingAnimation?.visibility = View.VISIBLE
    }
}
