/*
 * Fills the audio section of the scan screen from a list of scanned files, and does so only while
 * the fragment is in deep mode. It rebuilds the fragment's emptyItems preview from the first three
 * files, shows it through emptyHelper with click and long-click actions attached, and sets the
 * arrow and list visibility from secondGroupExpanded. The preview rows are then appended to
 * junkItems, which DeleteFileJob later reads for checked paths and sizes.
 */
package app.alsalor.animation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ExpandClickListener
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class AudioListUpdate(private val fragment: AlsaLorScanFragment) :
    (List<FcFile>) -> Unit {
    override fun invoke(photoList: List<FcFile>) {
        fragment.apply {
            binding?.let { viewBinding ->
                if (isDeepMode) {
                    // Cleared on every deep-mode call so a new scan result replaces the preview
                    // instead of adding to it; it stays empty when the list is empty.
                    emptyItems.clear()
                    if (photoList.isNotEmpty()) {
                        viewBinding.audioFilesView.contentLayout.visibility = View.VISIBLE
                        viewBinding.audioFilesView.titleText.text = getString(R.string.audio_files)
                        viewBinding.audioFilesView.listSizeText.text =
                            getString(R.string.total, photoList.size)
                        // secondGroupExpanded keeps the open or closed state across updates: a
                        // down arrow with the list shown, or a right arrow with the list gone.
                        if (secondGroupExpanded) {
                            viewBinding.audioFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_down_24
                            )
                            viewBinding.audioFilesView.listView.visibility = View.VISIBLE
                        } else {
                            viewBinding.audioFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_right
                            )
                            viewBinding.audioFilesView.listView.visibility = View.GONE
                        }

                        // Caps the preview at three rows, e.g. 10 files give 3 rows and 2 files
                        // give 2.
                        val duplicateListSize = photoList.size.run {
                            if (this <= 3) this else 3
                        }

                        context?.let { ctx ->
                            viewBinding.audioFilesView.listView.layoutManager = LinearLayoutManager(ctx)
                        }
                        viewBinding.audioFilesView.listView.adapter = emptyHelper

                        for (i in 0 until duplicateListSize) {
                            emptyItems.add(
                                FCFileListUIItem(
                                    photoList[i],
                                    false,
                                    false
                                )
                            )
                        }
                        // The list is non-empty here, so emptyItems has a last row; it is marked
                        // haveMore only when files were cut off, e.g. 10 > 3.
                        if (photoList.size > duplicateListSize) {
                            emptyItems[emptyItems.lastIndex].haveMore = true
                        }

                        emptyHelper?.apply {
                            onItemClick = RescanFallbackAction(fragment)
                            onItemLongClick = NavigateToAudioSimpleAction(fragment)
                        }
                        // toList hands the adapter a list separate from emptyItems, which is
                        // cleared and refilled on the next call.
                        emptyHelper?.submitList(emptyItems.toList())
                        viewBinding.audioFilesView.titleLayout.setOnClickListener(
                            ExpandClickListener(
                                fragment,
                                viewBinding.audioFilesView,
                                1
                            )
                        )
                    } else {
                        viewBinding.audioFilesView.contentLayout.visibility = View.GONE
                    }

                    // Runs in deep mode even when the scan list is empty, in which case emptyItems
                    // was just cleared and nothing is added.
                    junkItems.addAll(emptyItems)
                }
            }
        }
    }
}
