/*
 * On each call, returns a Glide request manager tied to the given PhotoPairItemVew, so loads
 * follow that view's host lifecycle.
 */
package app.glide

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mireria.cleanup.filecleaner.junk.clean.image.view.PhotoPairItemVew

class PhotoPairGlideProvider(
    private val view: PhotoPairItemVew
) : () -> RequestManager {

    override fun invoke(): RequestManager {
        return Glide.with(view)
    }
}
