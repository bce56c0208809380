/*
 * Handles confirmation of the back dialog on the scan screen. After dismissing the dialog, it
 * picks one exit route, checking in this order: VIP status, shouldShowPrompt, then canShowPrompt.
 * VIP users, and the fallback case, pop back to MainFragment. shouldShowPrompt opens the
 * notification guide with from_post set. canShowPrompt starts VipActivity with from_pop and then
 * runs BraviRoScanBackHome for this fragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.braviro.BraviRoScanBackHome
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch
import app.util.NavControllerUtils
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class BraviRoScanBackDialogAction(
    private val dialogHelper: PermissionSheetDialog,
    private val fragment: BraviRoScanFragment
) {
    suspend fun run() {
        dialogHelper.dismissSafely()
        when {
            App.settings.vipStatus -> {
                val navController = NavControllerUtils.findNavController(fragment)
                // With inclusive false, MainFragment stays on the stack; a missing NavController
                // makes this a no-op.
                navController?.popBackStackSafely(R.id.MainFragment, false)
            }

            AppUtils.shouldShowPrompt() -> {
                NavControllerUtils.findNavController(fragment)?.navigateSafely(
                    R.id.action_BraviRoScanFragment_to_NotifyGuideFragment,
                    bundleOf("from_post" to true)
                )
            }

            AppUtils.canShowPrompt() -> {
                // A null activity skips the VIP page and the home step, leaving the fragment where
                // it is.
                fragment.activity?.let {
                    val intent = Intent(it, VipActivity::class.java)
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    // Launched after startActivity in the fragment's lifecycleScope, so it stops
                    // if the fragment is destroyed.
                    fragment.lifecycleScope.launch { app.braviro.BraviRoScanBackHome(fragment).execute() }
                }
            }

            else -> {
                val navController = NavControllerUtils.findNavController(fragment)
                navController?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }
}
