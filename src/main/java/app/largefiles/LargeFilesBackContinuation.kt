/*
 * Decides where the large-file scan screen goes when the user leaves it. It logs an event first,
 * then branches on the VIP flag and two prompt checks. VIP users, and non-VIP users for whom
 * neither check passes, pop straight back to MainFragment. Otherwise the code either opens the VIP
 * screen and then pops, or navigates to the notification guide.
 */
package app.largefiles

import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.findNavControllerOrNull
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class LargeFilesBackContinuation (val fragment: LargeFilesScanFragment){

    fun back() {
        Analytics.logEvent("LAR_SCAN_RT")
        if (App.settings.vipStatus) {
            fragment.findNavControllerOrNull()?.popBackStackSafely(
                R.id.MainFragment, false
            )
        } else {
            // canShowPrompt is tested before shouldShowPrompt, so when both pass the VIP screen
            // wins and the guide is skipped.
            if (AppUtils.canShowPrompt()) {
                // Without an attached activity nothing happens: neither the VIP screen nor the
                // pop.
                fragment.activity?.let {
                    val intent = Intent(it, VipActivity::class.java)
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    // Delay for 300ms asynchronously
                    fragment.lifecycleScope.launch {
                        delay(300)
                        fragment.findNavControllerOrNull()?.popBackStackSafely(
                            R.id.MainFragment, false
                        )
                    }

                }
            } else if (AppUtils.shouldShowPrompt()){
                fragment.findNavControllerOrNull()?.navigateSafely(
                    R.id.action_LargeFilesScanFragment_to_NotifyGuideFragment,
                    Bundle().apply {
                        putBoolean("from_post", true)
                    }
                )
            } else{
                fragment.findNavControllerOrNull()?.popBackStackSafely(
                    R.id.MainFragment, false
                )
            }

        }
    }
}
