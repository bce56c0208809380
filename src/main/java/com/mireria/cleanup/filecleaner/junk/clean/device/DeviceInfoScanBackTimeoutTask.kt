/*
 * Runs for result 2 on the scan screen. Pro users navigate back at once. Others log an event and
 * enter the fragment's interstitial flow, with the back action given twice.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.App
import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import app.device.ui.BatteryInterstitialLogger
import app.device.ui.InterstitialFlowStepThree
import app.device.ui.InterstitialFlowStepTwo
import app.util.Analytics

internal class DeviceInfoScanBackTimeoutTask(
    private val fragment: DeviceInfoScanFragment,
    private val dialog: PermissionSheetDialog,
) {
    suspend fun run() {
        // 初始化返回导航操作
        val backAction = DeviceInfoScanBackLaunchAction(dialog, fragment)
        
        if (AppFlags.isPro) {
            backAction()
        } else {
            Analytics.logEvent("BAT_INT_TIMEOK")
            // The flow steps and the logger are created anew on each run, and backAction is passed
            // as both the third and the fifth arguments.
            fragment.isShowInterstitialFlow(
                InterstitialFlowStepTwo(),
                InterstitialFlowStepThree(),
                backAction,
                BatteryInterstitialLogger(),
                backAction
            )
        }
    }

    private class DeviceInfoScanBackLaunchAction(
        private val dialog: PermissionSheetDialog,
        private val fragment: DeviceInfoScanFragment,
    ) : () -> Unit {
        override fun invoke() {
            // 在对话框的生命周期作用域内执行返回导航
            dialog.lifecycleScope.launchWhenResumed {
                DeviceInfoScanBackNavigation(dialog, fragment).run()
            }
        }
    }
}
