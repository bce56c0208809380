/*
 * Fills the screenshots row from a list of FcFile results. It shows the total count and previews
 * up to eight files in a four-column grid backed by fragment.secondAdapter. The previews are
 * rebuilt into fragment.secondExtras on each call and then appended to fragment.extraItems.
 * Tapping a thumbnail opens it in the preview area through ThumbnailLoader. The row's open or
 * closed state is kept in fragment.isScreenshotExpanded.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageUiItem
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (screenshots listener). */
class ScreenshotsListener(private val fragment: AlsaLorScanFragment) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        val binding = fragment.binding ?: return
        // Deep mode exits before the clear, so an earlier result stays on screen unchanged.
        if (fragment.isDeepMode) return

        // Reset first so a repeated call replaces the previews; for an empty list nothing is added
        // to extraItems.
        fragment.secondExtras.clear()

        if (list.isEmpty()) {
            binding.screenShotsView.contentLayout.visibility = View.GONE
        } else {
            val row = binding.screenShotsView
            row.contentLayout.visibility = View.VISIBLE
            row.titleText.text = fragment.getString(R.string.screenshots)
            row.listSizeText.text = fragment.getString(com.mireria.cleanup.filecleaner.junk.clean.R.string.total, list.size)

            if (fragment.isScreenshotExpanded) {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                row.listView.visibility = View.VISIBLE
            } else {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
                row.listView.visibility = View.GONE
            }

            // The layout manager is set only while a context exists; the adapter is assigned
            // regardless.
            fragment.context?.let { row.listView.layoutManager = GridLayoutManager(it, 4) }
            row.listView.adapter = fragment.secondAdapter

            // Example: 20 screenshots give 8 previews with the last flagged haveMore; 6
            // screenshots give 6 previews and no flag.
            val limit = if (list.size <= 8) list.size else 8
            for (index in 0 until limit) {
                val item = ImageUiItem(list[index], false, false)
                fragment.secondExtras.add(item)
            }
            if (list.size > limit) {
                fragment.secondExtras[fragment.secondExtras.lastIndex].haveMore = true
            }

            val imageAdapter = fragment.secondAdapter
            // Callbacks are reassigned on each call, replacing any set by an earlier invocation on
            // the same adapter.
            imageAdapter.onMoreClick = ScanRefreshGuardAlt(fragment)
            imageAdapter.onRetryClick = NavigateToSimilarImages(fragment)
            imageAdapter.onItemClick = ThumbnailLoader(fragment, imageAdapter)
            // Submitting a copy keeps the adapter's list apart from secondExtras, which is cleared
            // on the next call.
            fragment.secondAdapter.submitList(fragment.secondExtras.toList())

            // The flag is saved on the fragment, so a later refresh keeps the row expanded or
            // collapsed as the user set it.
            row.titleLayout.setOnClickListener {
                fragment.isScreenshotExpanded = !fragment.isScreenshotExpanded
                binding.screenShotsView.listView.visibility = when {
                    fragment.isScreenshotExpanded -> {
                        binding.screenShotsView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_down_24
                        )
                        View.VISIBLE
                    }
                    else -> {
                        binding.screenShotsView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_right
                        )
                        View.GONE
                    }
                }
            }
        }
        fragment.extraItems.addAll(fragment.secondExtras)
    }
}
