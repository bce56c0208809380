/*
 * Handles item events from the similar adapter on the info page. A click on an image only
 * recomputes the fragment's selected size, and the clicked position and item are unused. A
 * selected path opens the preview container, marks the preview as showing, and loads that path as
 * a bitmap scaled to fit into the preview image view.
 */
package app.similar.flow

import android.view.View
import app.ui.binding.SettingsLayoutBinding
import similar.ImageItem
import similar.SimilarAdapter
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment

class SimilarInfoItemListener(
    private val fragment: SimilarInfoFragment,
    private val binding: SettingsLayoutBinding,
) : SimilarAdapter.ItemListener {
    override fun onItemClick(position: Int, item: ImageItem) {
        fragment.recalculateSelectImageSize()
    }

    override fun onPathSelected(path: String) {
        binding.previewContain.setVisibility(View.VISIBLE)
        fragment.isPreviewShowing = true
        // The preview flag is set before the image load is queued, so the fragment treats the
        // preview as open even while the bitmap is still loading.
        fragment.requestManager.asBitmap().fitCenter()
            .load(path)
            .into(binding.emptyIcon)
    }
}
