/*
 * Enabled back-press handler that sends the scanned fragment to the main screen.
 */
package app.scan

import androidx.activity.OnBackPressedCallback

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScannedFragment

class AppCleanScannedBackCallback(private val sm: AppCleanScannedFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = sm.navigateToMain()
}
