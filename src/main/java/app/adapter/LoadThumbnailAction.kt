/*
 * Shows the header and loads the given path into closeImage, center-cropped, through the
 * fragment's Glide manager. It does nothing while binding is null.
 */
package app.adapter

import androidx.core.view.isVisible
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment

class LoadThumbnailAction(
    private val fragment: FCImagesFragment
) : (String) -> Unit {

    override fun invoke(url: String) {
        fragment.run {
            binding?.run {
                headerLayout.isVisible = true
                glideManager.asDrawable().centerCrop().load(url).into(closeImage)
            }
        }
    }

}
