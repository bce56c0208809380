package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageUiItem
import app.junk.scan.FcFile
import app.math.ArithmeticUtil
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class VideoListUpdate(private val fragment: AlsaLorScanFragment) :
    (List<FcFile>) -> Unit {
    /**
     * Acts only in deep mode. Shows up to eight video previews in a grid four columns wide.
     */
    override fun invoke(photoList: List<FcFile>) {
        fragment.apply {
            binding?.let { viewBinding ->
                if (isDeepMode) {
                    // Cleared so a repeated call replaces the preview rather than appending to it.
                    deepExtras.clear()
                    if (photoList.isNotEmpty()) {
                        viewBinding.rowSeven.contentLayout.visibility = View.VISIBLE
                        viewBinding.rowSeven.titleText.text = getString(R.string.video_files)
                        viewBinding.rowSeven.listSizeText.text =
                            getString(R.string.total, photoList.size)
                        if (isVideoExpanded) {
                            viewBinding.rowSeven.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_down_24
                            )
                            viewBinding.rowSeven.listView.visibility = View.VISIBLE
                        } else {
                            viewBinding.rowSeven.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_right
                            )
                            viewBinding.rowSeven.listView.visibility = View.GONE
                        }

                        // A cap of eight fills two grid rows of four. For example, 12 files show 8
                        // and 3 files show 3.
                        val duplicateListSize = photoList.size.run {
                            if (this <= 8) this else 8
                        }

                        context?.let { ctx ->
                            viewBinding.rowSeven.listView.layoutManager = GridLayoutManager(ctx, 4)
                        }
                        viewBinding.rowSeven.listView.adapter = getDeepAdapter()

                        for (i in 0 until duplicateListSize) {
                            deepExtras.add(
                                ImageUiItem(
                                    photoList[i],
                                    false,
                                    false
                                )
                            )
                        }
                        // If files were cut off, the tile picked by ArithmeticUtil.pickIndex gets
                        // the haveMore flag.
                        if (photoList.size > duplicateListSize) {
                            deepExtras[ArithmeticUtil.pickIndex(deepExtras)].haveMore = true
                        }

                        getDeepAdapter().apply {
                            onMoreClick = ReloadScanAction(fragment)
                            onRetryClick = NavigateToBlurredImages(fragment)
                            onPreviewClick = OpenVideoIntent(fragment)
                        }
                        getDeepAdapter().submitList(deepExtras)
                        viewBinding.rowSeven.titleLayout.setOnClickListener(
                            VideoExpandClickListener(
                                fragment,
                                viewBinding.rowSeven
                            )
                        )
                    } else {
                        viewBinding.rowSeven.contentLayout.visibility = View.GONE
                    }
                    // Video tiles go into extraItems rather than junkItems. DeleteFileJob reads
                    // both lists for paths and sizes.
                    extraItems.addAll(deepExtras)
                }
            }
        }
    }
}
