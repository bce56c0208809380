/*
 * Fills the download section of the scan screen from a list of scanned files, only while the
 * fragment is in deep mode. It rebuilds the fragment's audioItems preview from the first three
 * files, hands it to audioHelper with a click action and a long-click that navigates to the
 * download screen, and sets the arrow and list visibility from firstGroupExpanded. The preview
 * rows are then appended to junkItems, from which DeleteFileJob takes checked paths and sizes.
 */
package app.alsalor.animation

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.junk.scan.FcFile
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class DownloadListUpdate(private val fragment: AlsaLorScanFragment) :
    (List<FcFile>) -> Unit {
    override fun invoke(photoList: List<FcFile>) {
        fragment.apply {
            binding?.let { viewBinding ->
                if (isDeepMode) {
                    // Cleared on every deep-mode call so new results replace the old preview; it
                    // stays empty when the list is empty.
                    audioItems.clear()
                    if (photoList.isNotEmpty()) {
                        viewBinding.downloadFilesView.contentLayout.visibility = View.VISIBLE
                        viewBinding.downloadFilesView.titleText.text = getString(R.string.download_files)
                        viewBinding.downloadFilesView.listSizeText.text =
                            getString(R.string.total, photoList.size)
                        // firstGroupExpanded keeps the open or closed state across updates: a down
                        // arrow with the list shown, or a right arrow with the list gone.
                        if (firstGroupExpanded) {
                            viewBinding.downloadFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_down_24
                            )
                            viewBinding.downloadFilesView.listView.visibility = View.VISIBLE
                        } else {
                            viewBinding.downloadFilesView.indicatorIcon.setImageResource(
                                R.drawable.ic_baseline_keyboard_arrow_right
                            )
                            viewBinding.downloadFilesView.listView.visibility = View.GONE
                        }

                        // Caps the preview at three rows, e.g. 7 files give 3 rows and 1 file
                        // gives 1.
                        val duplicateListSize = photoList.size.run {
                            if (this <= 3) this else 3
                        }

                        // The layout manager is set only while the fragment has a context; without
                        // one the list keeps its current manager.
                        context?.let { ctx ->
                            viewBinding.downloadFilesView.listView.layoutManager = LinearLayoutManager(ctx)
                        }
                        viewBinding.downloadFilesView.listView.adapter = audioHelper

                        for (i in 0 until duplicateListSize) {
                            audioItems.add(
                                FCFileListUIItem(
                                    photoList[i],
                                    false,
                                    false
                                )
                            )
                        }
                        // audioItems is non-empty here; its last row is marked haveMore only when
                        // files were cut off, e.g. 7 > 3.
                        if (photoList.size > duplicateListSize) {
                            audioItems[audioItems.lastIndex].haveMore = true
                        }

                        audioHelper?.apply {
                            onItemClick = RescanSilentAction(fragment)
                            // Long-click navigates with from_fun 1 in the arguments; when
                            // findNavController gives null, nothing happens.
                            onItemLongClick = {
                                NavControllerUtils.findNavController(fragment)?.let { navController ->
                                    navController.navigateSafely(
                                        R.id.action_AlsaLorScanFragment_to_FCDownloadFragment,
                                        bundleOf("from_fun" to 1)
                                    )
                                }
                            }
                        }
                        // toList gives the adapter a list separate from audioItems, which is
                        // cleared and refilled on the next call.
                        audioHelper?.submitList(audioItems.toList())
                        viewBinding.downloadFilesView.titleLayout.setOnClickListener(
                            DownloadExpandClickListener(
                                fragment,
                                viewBinding.downloadFilesView
                            )
                        )
                    } else {
                        viewBinding.downloadFilesView.contentLayout.visibility = View.GONE
                    }

                    // Runs in deep mode even for an empty scan list, where audioItems was just
                    // cleared and nothing is added.
                    junkItems.addAll(audioItems)
                }
            }
        }
    }
}
