/*
 * Fills the video section of the scan screen from a list of scanned files, only while the fragment
 * is in deep mode. It rebuilds the fragment's deepExtras preview from up to eight files in a
 * four-column grid, gives it to deepAdapter with more, retry and preview handlers, and sets the
 * arrow and list visibility from listExpanded. The preview rows are then appended to extraItems,
 * which DeleteFileJob reads for checked paths and sizes.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageUiItem
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class VideoListUpdate(private val fragment: AlsaLorScanFragment) :
    (List<FcFile>) -> Unit {
    override fun invoke(photoList: List<FcFile>) {
        fragment.apply {
            binding?.let { viewBinding ->
                if (isDeepMode) {
                    // Cleared on every deep-mode call so new results replace the old preview; it
                    // stays empty when the list is empty.
                    deepExtras.clear()
                    if (photoList.isNotEmpty()) {
                        viewBinding.videoFilesView.contentLayout.visibility = View.VISIBLE
                        viewBinding.videoFilesView.titleText.text = getString(R.string.video_files)
                        viewBinding.videoFilesView.listSizeText.text =
                            getString(R.string.total, photoList.size)
                        // listExpanded keeps the open or closed state across updates: a down arrow
                        // with the grid shown, or a right arrow with it gone.
                        if (listExpanded) {
                            viewBinding.videoFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_down_24
                            )
                            viewBinding.videoFilesView.listView.visibility = View.VISIBLE
                        } else {
                            viewBinding.videoFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_right
                            )
                            viewBinding.videoFilesView.listView.visibility = View.GONE
                        }

                        // Eight items fill two rows of the four-column grid, e.g. 20 videos show 8
                        // and 5 videos show 5.
                        val duplicateListSize = photoList.size.run {
                            if (this <= 8) this else 8
                        }

                        context?.let { ctx ->
                            viewBinding.videoFilesView.listView.layoutManager = GridLayoutManager(ctx, 4)
                        }
                        viewBinding.videoFilesView.listView.adapter = deepAdapter

                        for (i in 0 until duplicateListSize) {
                            deepExtras.add(
                                ImageUiItem(
                                    photoList[i],
                                    false,
                                    false
                                )
                            )
                        }
                        // deepExtras is non-empty here; its last tile is marked haveMore only when
                        // videos were cut off, e.g. 20 > 8.
                        if (photoList.size > duplicateListSize) {
                            deepExtras[deepExtras.lastIndex].haveMore = true
                        }

                        deepAdapter.apply {
                            onMoreClick = ReloadScanAction(fragment)
                            onRetryClick = NavigateToBlurredImages(fragment)
                            onPreviewClick = OpenVideoIntent(fragment)
                        }
                        // toList gives the adapter a list separate from deepExtras, which is
                        // cleared and refilled on the next call.
                        deepAdapter.submitList(deepExtras.toList())
                        viewBinding.videoFilesView.titleLayout.setOnClickListener(
                            VideoExpandClickListener(
                                fragment,
                                viewBinding.videoFilesView
                            )
                        )
                    } else {
                        viewBinding.videoFilesView.contentLayout.visibility = View.GONE
                    }
                    // These rows go to extraItems, unlike the audio and download sections, which
                    // feed junkItems.
                    extraItems.addAll(deepExtras)
                }
            }
        }
    }
}
