/*
 * Runs when the sheet reports result 2. Pro users go straight to back navigation. Others log an
 * event and hand the fragment's interstitial flow the same back action in two argument slots.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.App
import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import app.device.ui.deviceInfoInterstitialFlowDelayStub
import app.device.ui.deviceInfoInterstitialFlowStub
import app.device.ui.DeviceInfoInterstitialShownLogger
import app.util.Analytics

internal class DeviceInfoBackTimeoutTask(
    private val fragment: DeviceInfoFragment,
    private val dialog: PermissionSheetDialog,
) {
    suspend fun run() {
        // 初始化返回导航操作
        val backAction = DeviceInfoBackLaunchAction(dialog, fragment)
        
        if (AppFlags.isPro) {
            backAction()
        } else {
            Analytics.logEvent("BAT_INT_TIMEOK")
            // backAction fills both the third and the fifth arguments, so the same navigation
            // follows whichever of those paths the flow calls.
            fragment.isShowInterstitialFlow(
                ::deviceInfoInterstitialFlowStub,
                ::deviceInfoInterstitialFlowDelayStub,
                backAction,
                DeviceInfoInterstitialShownLogger,
                backAction
            )
        }
    }

    /**
     * Wraps the navigation as a no-argument function so the flow can call it later.
     */
    private class DeviceInfoBackLaunchAction(
        private val dialog: PermissionSheetDialog,
        private val fragment: DeviceInfoFragment,
    ) : () -> Unit {
        override fun invoke() {
            // 在对话框的生命周期作用域内执行返回导航
            dialog.lifecycleScope.launchWhenResumed {
                DeviceInfoBackNavigation(dialog, fragment).run()
            }
        }
    }
}
