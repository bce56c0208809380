/*
 * Shows the fragment's preview container and loads the image at the given path into the preview,
 * center-cropped, through the image adapter's request manager. Nothing happens when the fragment's
 * binding is null.
 */
package app.alsalor.animation

import android.view.View
import app.adapter.ImageListAdapter
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class ThumbnailLoadAction(
    private val fragment: AlsaLorScanFragment,
    private val presenter: ImageListAdapter
) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.binding?.let { b ->
            presenter.let { p ->
                b.previewContain.setVisibility(View.VISIBLE)
                p.getRequestManager().asDrawable().centerCrop().load(path).into(b.preview)
            }
        }
    }
}
