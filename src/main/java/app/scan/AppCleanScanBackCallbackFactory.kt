/*
 * Function object that builds a new back callback bound to the given scan fragment on each call.
 */
package app.scan

import androidx.activity.OnBackPressedCallback

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScanFragment

class AppCleanScanBackCallbackFactory(private val pm: AppCleanScanFragment) : () -> OnBackPressedCallback {
    override fun invoke(): OnBackPressedCallback = AppCleanScanBackCallback(pm)
}
