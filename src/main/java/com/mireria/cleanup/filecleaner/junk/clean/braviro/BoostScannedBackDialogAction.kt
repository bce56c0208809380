/*
 * Handles confirmation of the back dialog on the boosted-scan screen. It dismisses the dialog,
 * then takes exactly one exit route. VIP users, and anyone no prompt check matches, are popped
 * back to MainFragment. Otherwise the notification guide opens with from_post set, or VipActivity
 * starts with from_pop and the fragment heads home afterwards. The when branches are tested top to
 * bottom, so VIP status wins over both prompt checks, and shouldShowPrompt wins over
 * canShowPrompt.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.braviro.backHomeAfterDelay
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch
import app.util.NavControllerUtils
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class BoostScannedBackDialogAction(
    private val dialogHelper: PermissionSheetDialog,
    private val fragment: BoostScannedFragment
) {
    suspend fun run() {
        dialogHelper.dismissSafely()

        when {
            App.settings.vipStatus -> {
                val navController = NavControllerUtils.findNavController(fragment)
                // With inclusive false, MainFragment itself stays on the stack and becomes the
                // visible screen; if no NavController is found, nothing happens.
                navController?.popBackStackSafely(R.id.MainFragment, false)
            }

            AppUtils.shouldShowPrompt() -> {
                NavControllerUtils.findNavController(fragment)?.navigateSafely(
                    R.id.action_BraviRoScannedFragment_to_NotifyGuideFragment,
                    bundleOf("from_post" to true)
                )
            }

            AppUtils.canShowPrompt() -> {
                // If the fragment has no activity, this branch does nothing at all, not even the
                // fallback pop.
                fragment.activity?.let {
                    val intent = Intent(it, VipActivity::class.java)
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
                    // destroyed first.
                    fragment.lifecycleScope.launch { fragment.backHomeAfterDelay() }
                }
            }

            else -> {
                val navController = NavControllerUtils.findNavController(fragment)
                navController?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }
}
