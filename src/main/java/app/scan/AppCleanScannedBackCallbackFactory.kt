/*
 * Function object that creates a fresh back callback bound to the given scanned fragment each time
 * it is invoked.
 */
package app.scan

import androidx.activity.OnBackPressedCallback

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScannedFragment

class AppCleanScannedBackCallbackFactory(private val sm: AppCleanScannedFragment) : () -> OnBackPressedCallback {
    override fun invoke(): OnBackPressedCallback = AppCleanScannedBackCallback(sm)
}
