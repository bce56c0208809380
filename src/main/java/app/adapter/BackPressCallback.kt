package app.adapter

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment

/**
 * Enabled from creation, so every back press on the image page goes to its handleBack.
 */
class BackPressCallback(private val fragment: FCImagesFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}
