/*
 * Called with a scan result, it either shows the empty state or shows every file as an unchecked
 * tile. For files, it submits the tiles to the fragment's adapter, shows their total size and
 * count, and passes them to updateCleanState.
 */
package app.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment
import app.util.AppUtils

class ImageListLoader(
    private val fragment: FCImagesFragment
) : (List<FcFile>?) -> Unit {

    override fun invoke(list: List<FcFile>?) {
        val imagesItems = mutableListOf<ImageUiItem>()
        // A null list and an empty list take the same path, and here the adapter's current list is
        // left untouched.
        if (list.isNullOrEmpty()) {
            fragment.binding?.run {
                footerLayout.isGone = true
                listView.isGone = true
                includedBar.contentLayout.isVisible = true
                contentFrame.isGone = true
            }
        } else {
            imagesItems.addAll(
                list.map {
                    ImageUiItem(
                        data = it,
                        isChecked = false,
                        haveMore = false
                    )
                }
            )

            fragment.run {
                adapter.submitList(imagesItems)
                // The sum is taken over every file, checked or not, so three 1 MB files show about
                // 3 MB.
                val totalSize = imagesItems.sumOf { it.data.size }
                binding?.emptyText?.setText(AppUtils.formatSize(totalSize).fullText())
                binding?.titleText?.text =
                    getString(R.string.full_clean_all_images, imagesItems.size)
                updateCleanState(imagesItems)
            }
        }
    }
}
