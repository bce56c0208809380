package app.imagecompress

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionPreviewFragment

internal class PreviewBackCallback(
    private val owner: ImageCompressionPreviewFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Where back leads is decided by the fragment's pair state.
        owner.navigateByPairState()
    }
}
