/*
 * Shows a tapped image in the fragment's preview area, center-cropped and loaded through the
 * adapter's request manager; once the binding is gone, it does nothing.
 */
package app.alsalor.animation

import android.view.View
import app.adapter.ImageListAdapter
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (thumbnailLoader). */
class ThumbnailLoader(private val fragment: AlsaLorScanFragment, private val adapter: ImageListAdapter) : (String) -> Unit {
    override fun invoke(imagePath: String) {
        val binding = fragment.binding ?: return
        binding.previewContain.visibility = View.VISIBLE
        adapter.getRequestManager().asDrawable().centerCrop().load(imagePath).into(binding.preview)
    }
}
