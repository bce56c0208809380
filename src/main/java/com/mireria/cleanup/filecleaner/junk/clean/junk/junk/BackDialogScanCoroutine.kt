/*
 * Builds one lambda that starts the dialog coroutine, then either calls it directly or passes it
 * into the interstitial helper.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.junk

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.junk.InterstitialShownLogger
import app.junk.interstitialFlowBack
import app.junk.interstitialFlowBackDelay
import app.util.Analytics
import app.dialog.PermissionSheetDialog

suspend fun JunkScanFragment.BackDialogScanCoroutine(dialog: PermissionSheetDialog) {
    // launchWhenResumed holds the coroutine back until the dialog is resumed. Calling the lambda
    // early only queues the work.
    val showDialog: () -> Unit = { dialog.lifecycleScope.launchWhenResumed { com.mireria.cleanup.filecleaner.junk.clean.junk.junk.ScanBackDialogCoroutine(dialog, this@BackDialogScanCoroutine).invoke(this) } }

    // With ads skipped the dialog action runs at once; otherwise it runs once the interstitial flow ends.
    if (App.settings.vipStatus) {
        showDialog()
    } else {
        Analytics.logEvent2("JUNK_INT_TIMEOK")
        // The same lambda fills two callback slots, so either one starts the same dialog
        // coroutine.
        isShowInterstitialFlow(::interstitialFlowBack, ::interstitialFlowBackDelay, showDialog, InterstitialShownLogger, showDialog)
    }
}
