/*
 * Back-press handler, enabled from creation, that shows the fragment's permission sheet instead of
 * going back.
 */
package app.scan

import androidx.activity.OnBackPressedCallback

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScanFragment

class AppCleanScanBackCallback(private val pm: AppCleanScanFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = pm.showPermissionSheet()
}
