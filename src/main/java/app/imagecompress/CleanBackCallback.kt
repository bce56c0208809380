/*
 * Intercepts back presses on the clean screen, showing the owner's permission sheet only while the
 * owner is running.
 */
package app.imagecompress

import androidx.activity.OnBackPressedCallback
import app.dialog.PermissionSheetDialog
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionCleanFragment

internal class CleanBackCallback(
    private val owner: ImageCompressionCleanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Otherwise the callback stays enabled and still consumes the press, with no effect.
        if (owner.isRunning) {
            val permissionPrompt: PermissionSheetDialog = owner.permissionSheet
            permissionPrompt.showSafely(owner.parentFragmentManager)
        }
    }
}
