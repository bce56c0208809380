/*
 * Swaps the clean screen's loading animation for the ad loading view for 1.7 seconds and then
 * hides that view again. Each step is skipped when binding is null.
 */
package app.device.ui

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.device.DeviceCleanFragment

suspend fun interstitialFlowCoroutine(fragment: DeviceCleanFragment) {
    fragment.binding?.loadingAnimation?.visibility = View.GONE
    fragment.binding?.apply {
        adLoadingView.visibility = View.VISIBLE
        messageText.visibility = View.INVISIBLE
        loadingAnimation.visibility = View.INVISIBLE
        adLoadingView.start()
    }

    // If the view is destroyed during this wait, binding can become null and the hiding step is
    // skipped.
    kotlinx.coroutines.delay(1700L)

    fragment.binding?.apply {
        adLoadingView.visibility = View.INVISIBLE
        adLoadingView.visibility = View.GONE
    }
}
