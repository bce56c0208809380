/*
 * Fills the blurred-images row of the scan screen from a list of FcFile results. It shows or hides
 * the row, prints the total count, previews up to eight files in a four-column grid through
 * fragment.fileAdapter, and wires that adapter's click callbacks. Expansion state lives in
 * fragment.isBlurExpanded, so each call redraws the arrow and list visibility from it, and tapping
 * the title toggles it. The previewed items are kept in fragment.recommendedExtras and then
 * appended to fragment.extraItems.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageUiItem
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (blurredImages listener). */
class BlurredImagesListener(private val fragment: AlsaLorScanFragment) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        val binding = fragment.binding ?: return
        // In deep mode nothing is touched, so the row and recommendedExtras keep whatever an
        // earlier call left.
        if (fragment.isDeepMode) return

        // Cleared before refilling so a repeated call does not stack items; on an empty list it
        // stays empty, so the final addAll adds nothing.
        fragment.recommendedExtras.clear()

        if (list.isEmpty()) {
            binding.blurredImagesView.contentLayout.visibility = View.GONE
        } else {
            val row = binding.blurredImagesView
            row.contentLayout.visibility = View.VISIBLE
            row.titleText.text = fragment.getString(R.string.blurred_images)
            row.listSizeText.text = fragment.getString(com.mireria.cleanup.filecleaner.junk.clean.R.string.total, list.size)

            if (fragment.isBlurExpanded) {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                row.listView.visibility = View.VISIBLE
            } else {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
                row.listView.visibility = View.GONE
            }

            // The grid layout is set only while the fragment has a context, but the adapter is
            // attached either way.
            fragment.context?.let { row.listView.layoutManager = GridLayoutManager(it, 4) }
            row.listView.adapter = fragment.fileAdapter

            // Example: 11 files give a limit of 8, and the eighth preview is flagged haveMore;
            // exactly 8 files give 8 previews and no flag.
            val limit = if (list.size <= 8) list.size else 8
            for (index in 0 until limit) {
                val item = ImageUiItem(list[index], false, false)
                fragment.recommendedExtras.add(item)
            }
            if (list.size > limit) {
                fragment.recommendedExtras[fragment.recommendedExtras.lastIndex].haveMore = true
            }

            val imageAdapter = fragment.fileAdapter
            imageAdapter.onMoreClick = ScanRefreshGuard(fragment)
            imageAdapter.onRetryClick = NavigateToImagesAction(fragment)
            imageAdapter.onItemClick = { imagePath ->
                binding.previewContain.visibility = View.VISIBLE
                imageAdapter.getRequestManager().load(imagePath).into(binding.preview)
            }
            // toList() gives the adapter its own snapshot, so the next clear() of
            // recommendedExtras does not alter what it shows.
            fragment.fileAdapter.submitList(fragment.recommendedExtras.toList())

            // The toggle is written back to the fragment, so the next invocation redraws the row
            // in the state the user left it.
            row.titleLayout.setOnClickListener {
                fragment.isBlurExpanded = !fragment.isBlurExpanded
                binding.blurredImagesView.listView.visibility = when {
                    fragment.isBlurExpanded -> {
                        binding.blurredImagesView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_down_24
                        )
                        View.VISIBLE
                    }
                    else -> {
                        binding.blurredImagesView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_right
                        )
                        View.GONE
                    }
                }
            }
        }
        fragment.extraItems.addAll(fragment.recommendedExtras)
    }
}
