/*
 * Fills the empty-files row from a list of FcFile results. It works like the image rows, but as a
 * vertical list of at most three items backed by fragment.blurHelper. Items go into
 * fragment.videoItems, which is rebuilt on each call and then appended to fragment.junkItems.
 * Expansion state is kept in fragment.isEmptyExpanded and is toggled by tapping the row title.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (emptyFiles listener). */
class EmptyFilesListener(private val fragment: AlsaLorScanFragment) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        val binding = fragment.binding ?: return
        // Deep mode returns before anything is cleared, leaving the row and videoItems as they
        // were.
        if (fragment.isDeepMode) return

        fragment.videoItems.clear()

        if (list.isNotEmpty()) {
            val row = binding.emptyDirsView
            row.contentLayout.visibility = View.VISIBLE
            row.titleText.text = fragment.getString(R.string.empty_files)
            row.listSizeText.text = fragment.getString(com.mireria.cleanup.filecleaner.junk.clean.R.string.total, list.size)

            if (fragment.isEmptyExpanded) {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                row.listView.visibility = View.VISIBLE
            } else {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
                row.listView.visibility = View.GONE
            }

            // The layout manager is replaced on every call, and only while a context is attached.
            fragment.context?.let { row.listView.layoutManager = LinearLayoutManager(it) }
            row.listView.adapter = fragment.blurHelper

            // Example: 5 files give 3 rows, with the third marked haveMore; 3 files give 3 rows
            // and no marker.
            val limit = if (list.size <= 3) list.size else 3
            for (index in 0 until limit) {
                val item = FCFileListUIItem(list[index], false, false)
                fragment.videoItems.add(item)
            }
            if (list.size > limit) {
                fragment.videoItems[fragment.videoItems.lastIndex].haveMore = true
            }

            // blurHelper may be null. Then no callbacks are set and submitList is skipped, but
            // videoItems is still filled and added to junkItems.
            fragment.blurHelper?.let { helper ->
                helper.onItemClick = RescanRetryAction(fragment)
                helper.onItemLongClick = OpenEmptyDirFragment(fragment)
            }
            // A snapshot copy is submitted, so the clear() at the start of the next call does not
            // change the adapter's list.
            fragment.blurHelper?.submitList(fragment.videoItems.toList())

            // The new flag stays on the fragment, so later calls reopen the row expanded or
            // collapsed as the user left it.
            row.titleLayout.setOnClickListener {
                fragment.isEmptyExpanded = !fragment.isEmptyExpanded
                binding.emptyDirsView.listView.visibility = when {
                    fragment.isEmptyExpanded -> {
                        binding.emptyDirsView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_down_24
                        )
                        View.VISIBLE
                    }
                    else -> {
                        binding.emptyDirsView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_right
                        )
                        View.GONE
                    }
                }
            }
        } else {
            binding.emptyDirsView.contentLayout.visibility = View.GONE
        }
        fragment.junkItems.addAll(fragment.videoItems)
    }
}
