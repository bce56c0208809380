/*
 * Carries out the confirm-leave path of the scan screen's back dialog as a suspend function that
 * takes a CoroutineScope, so it can be passed straight to a launch-style builder. It dismisses the
 * dialog and clears the notice flag, then picks a destination. VIP users pop to MainFragment.
 * Other users go to the notify guide, to the VIP screen followed by backHomeCoroutine, or back to
 * MainFragment, in that order of checks.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.junk

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.dialog.PermissionSheetDialog
import app.util.AppFlags
import app.util.NavControllerUtils
import app.junk.backHomeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

/**
 * ClassName      : ScanBackDialogCoroutine
 * Description    : 扫描页-返回弹窗
 */


class ScanBackDialogCoroutine(
    private val backDialog: PermissionSheetDialog,
    private val fragment: JunkScanFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Dismisses first, so the dialog is closed whichever branch follows.
        backDialog.dismissSafely()
        AppFlags.isFromNotice = false
        if (App.settings.vipStatus) {
            // With inclusive false, MainFragment stays on the back stack.
            fragment.let { NavControllerUtils.findNavControllerOrNull(it)?.popBackStackSafely(R.id.MainFragment, false) }
        } else {
            // Same order as MireRiaFragment.goNext, but using the JunkFragment action and
            // BackHomeCoroutine.
            if (AppUtils.shouldShowPrompt()) {
                // Uses the JunkFragment action ID, so the current destination has to be the one
                // that defines it.
                fragment.let {
                    NavControllerUtils.findNavControllerOrNull(it)?.navigateSafely(
                        R.id.action_JunkFragment_to_NotifyGuideFragment,
                        Bundle().apply {
                            putBoolean("from_post", true)
                        }
                    )
                }
            } else if (AppUtils.canShowPrompt()) {
                // 弹出 VIP 最后弹窗
                fragment.activity?.let {
                    fragment.startActivity(Intent(it, VipActivity::class.java).apply {
                        putExtra("from_pop", true)
                    })
                    // Runs in the fragment's own scope, so it ends if the fragment is destroyed.
                    fragment.lifecycleScope.launch { backHomeCoroutine(fragment) }
                }
            } else {
                fragment.let { NavControllerUtils.findNavControllerOrNull(it)?.popBackStackSafely(R.id.MainFragment, false) }
            }
        }
    }
}
