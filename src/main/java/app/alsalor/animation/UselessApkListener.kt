/*
 * Fills the useless-APK row from a list of FcFile results as a vertical list of at most three
 * items backed by fragment.storageHelper. The items are rebuilt into fragment.recommendedItems on
 * each call and then appended to fragment.junkItems. Expansion state lives in
 * fragment.isApkExpanded, so each call restores the arrow and list visibility from it, and tapping
 * the title flips it.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/** Kotlin class invoked as function (uselessApk listener). */
class UselessApkListener(private val fragment: AlsaLorScanFragment) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        val binding = fragment.binding ?: return
        // Deep mode leaves the row and recommendedItems exactly as an earlier call set them.
        if (fragment.isDeepMode) return

        // Cleared up front so repeated results replace rather than accumulate; an empty list adds
        // nothing to junkItems.
        fragment.recommendedItems.clear()

        if (list.isNotEmpty()) {
            val row = binding.apkFilesView
            row.contentLayout.visibility = View.VISIBLE
            row.titleText.text = fragment.getString(R.string.useless_apk_files)
            row.listSizeText.text = fragment.getString(com.mireria.cleanup.filecleaner.junk.clean.R.string.total, list.size)

            if (fragment.isApkExpanded) {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                row.listView.visibility = View.VISIBLE
            } else {
                row.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
                row.listView.visibility = View.GONE
            }

            // A fresh layout manager is set only while a context is attached.
            fragment.context?.let { row.listView.layoutManager = LinearLayoutManager(it) }
            row.listView.adapter = fragment.storageHelper

            // Example: 7 APKs give 3 rows, with the third marked haveMore; 2 APKs give 2 rows and
            // no marker.
            val limit = if (list.size <= 3) list.size else 3
            for (index in 0 until limit) {
                val item = FCFileListUIItem(list[index], false, false)
                fragment.recommendedItems.add(item)
            }
            if (list.size > limit) {
                fragment.recommendedItems[fragment.recommendedItems.lastIndex].haveMore = true
            }

            // storageHelper may be null; then callbacks and submitList are skipped, but
            // recommendedItems still reaches junkItems.
            fragment.storageHelper?.let { helper ->
                helper.onItemClick = RescanAction(fragment)
                helper.onItemLongClick = NavigateToAudioAction(fragment)
            }
            // A copy is submitted so the next clear() of recommendedItems leaves the shown list
            // intact.
            fragment.storageHelper?.submitList(fragment.recommendedItems.toList())

            // The toggled flag persists on the fragment and decides the row's state on the next
            // invocation.
            row.titleLayout.setOnClickListener {
                fragment.isApkExpanded = !fragment.isApkExpanded
                binding.apkFilesView.listView.visibility = when {
                    fragment.isApkExpanded -> {
                        binding.apkFilesView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_down_24
                        )
                        View.VISIBLE
                    }
                    else -> {
                        binding.apkFilesView.indicatorIcon.setImageResource(
                            R.drawable.ic_baseline_keyboard_arrow_right
                        )
                        View.GONE
                    }
                }
            }
        } else {
            binding.apkFilesView.contentLayout.visibility = View.GONE
        }
        fragment.junkItems.addAll(fragment.recommendedItems)
    }
}
