/*
 * Finishes a device clean, either straight away or through an interstitial ad flow. When
 * AppFlags.skipAd is true, the LaunchCleanAction runs directly. Otherwise an analytics event is
 * logged and the same action is passed to fragment.isShowInterstitialFlow in two argument
 * positions, alongside two stub callbacks and a logger.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import app.dialog.BatteryOptimizationSheet
import androidx.lifecycle.lifecycleScope
import app.util.AppFlags
import app.device.ui.interstitialBackFlowDelayStub
import app.device.ui.interstitialBackFlowStub
import app.device.ui.InterstitialShownLoggerAlt
import app.util.Analytics

class DeviceCleanCoroutine(
    val fragment: DeviceCleanFragment,
    val dialog: BatteryOptimizationSheet
) {

    suspend fun run() {
        val cleanFlow = LaunchCleanAction(dialog, fragment)
        if (AppFlags.skipAd) cleanFlow() else {
            Analytics.logEvent("BAT_INT_TIMEOK")
            fragment.isShowInterstitialFlow(
                ::interstitialBackFlowStub,
                ::interstitialBackFlowDelayStub,
                cleanFlow,
                InterstitialShownLoggerAlt,
                cleanFlow
            )
        }
    }

    class LaunchCleanAction(
        val dialog: BatteryOptimizationSheet,
        val fragment: DeviceCleanFragment
    ) : Function0<Unit> {
        override fun invoke() {
            // The block waits until the sheet's lifecycle is RESUMED and is cancelled if the sheet
            // is destroyed first. The dismiss always comes before navigation.
            dialog.lifecycleScope.launchWhenResumed {
                dialog.dismissSafely()
                fragment.navigateAfterClean()
            }
        }
    }
}
