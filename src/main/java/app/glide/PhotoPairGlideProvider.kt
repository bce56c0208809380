package app.glide

import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoPairItemVew

class PhotoPairGlideProvider(
    private val view: PhotoPairItemVew
) : () -> Any {

    /**
     * Glide.with(view) ties requests to the lifecycle of the view's hosting fragment or activity.
     */
    override fun invoke(): Any {
        return Glide.with(view)
    }
}
