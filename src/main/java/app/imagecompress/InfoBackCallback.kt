/*
 * Routes every back press on the info screen to the owner's handleBack, since the callback is
 * always enabled.
 */
package app.imagecompress

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionInfoFragment

internal class InfoBackCallback(
    private val owner: ImageCompressionInfoFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        owner.handleBack()
    }
}
