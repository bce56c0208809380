/*
 * Handles the two buttons of the Wi-Fi prompt on the speed test screen. Code 1 closes the prompt.
 * If a network is reachable, it then resets the screen and loads network info; otherwise it resets
 * the screen to the idle state flagged true. Code 2 closes the prompt and pops back to
 * MainFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest

import app.util.AppUtils
import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.dialog.WifiDialog

class SpeedTestConfirmListener(private val fragment : SpeedTestFragment) : (WifiDialog, Int) -> Unit {

    override fun invoke(dialog: WifiDialog, which: Int) {
        when (which) {
            1 -> {
                // Without a binding the fragment's views are gone, so the whole branch is skipped,
                // including dismissing the dialog.
                val b = fragment.binding ?: return

                try {
                    if (dialog.isAdded) dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val isWifiOn = AppUtils.isNetworkAvailable(App.context)

                if (isWifiOn) {
                    fragment.showIdleState(b, false)
                    fragment.resetViews(fragment, b)
                    fragment.loadNetworkInfo(fragment, b)
                } else {
                    // Checked after the dismiss above: the views are reset only while the dialog
                    // still has a context and is added.
                    if (dialog.context != null && dialog.isAdded) {
                        fragment.binding?.let {
                            fragment.showIdleState(it, true)
                            fragment.resetViews(fragment, it)
                        }
                    }
                }

            }

            2 -> {
                try {
                    if (dialog.isAdded) dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val controller = NavControllerUtils.findNavControllerOrNull(fragment)
                if (controller != null) {
                    controller.popBackStackSafely(R.id.MainFragment, false)
                }
            }
        }
    }
}
