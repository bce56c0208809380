/*
 * Back-press handler, enabled from creation, that logs JUNK_CLEAN_RT on every press; it shows the
 * back dialog only while the fragment is running, otherwise the press is simply consumed.
 */
package app.junk

import androidx.activity.OnBackPressedCallback
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment

class MireRiaBackCallback(private val fragment: MireRiaFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Analytics.logEvent2("JUNK_CLEAN_RT")
        if (fragment.isRunning) {
            val backDialog = fragment.backDialog
            val parentFragmentManager = fragment.parentFragmentManager
            backDialog.showSafely(parentFragmentManager)
        }
    }
}
