/*
 * On the pair screen, each back press shows the owner's exit dialog on the parent fragment manager
 * and does not leave the screen.
 */
package app.imagecompress

import androidx.activity.OnBackPressedCallback
import app.dialog.PermissionSheetDialog
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPairFragment

internal class PairBackCallback(
    private val owner: ImageCompressionPairFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val scopeBindingsExist: PermissionSheetDialog = owner.exitDialog.value
        scopeBindingsExist.showSafely(owner.parentFragmentManager)
    }
}
