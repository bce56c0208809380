/*
 * Handles back on the guide screen by popping down to MainFragment, which stays on the stack;
 * without a NavController the press does nothing.
 */
package app.imagecompress

import androidx.activity.OnBackPressedCallback
import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionGuideFragment

internal class GuideBackCallback(
    private val owner: ImageCompressionGuideFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavControllerUtils.findNavControllerOrNull(owner)?.popBackStackSafely(R.id.MainFragment, false)
    }
}
