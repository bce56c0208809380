/*
 * Expands or collapses one file-type group in the download fragment's item list. It uses the
 * header bean's isShowItem flag to decide between splicing in the view model's list for that type
 * at the given position and removing that type's item rows.
 */
package app.clean.files

import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment

class InsertBeansAction(
    private val fragment: FCDownloadFragment
) : Function2<FcFile, Int, Unit> {
    override fun invoke(
        bean: FcFile,
        position: Int
    ) {
        // Any exception, such as a position beyond the list size, is swallowed, so a bad call ends
        // silently.
        try {
            // Expanding a group inserts its items after the header; collapsing removes them.
            if (bean.isShowItem) {
                // The ordinal picks the source list, 0 for video through 5 for other; any other
                // ordinal leaves the list unchanged.
                when (bean.type.ordinal) {
                    0 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.videoFiles
                    )

                    1 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.audioFiles
                    )

                    2 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.imageFiles
                    )

                    3 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.apkFiles
                    )

                    4 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.documentFiles
                    )

                    5 -> fragment.items.addAll(
                        position,
                        fragment.viewModel.otherFiles
                    )
                }
            } else {
                // TypeMatchFilter spares the group's title and bottom rows, so only the item rows
                // of that type are removed.
                fragment.items.removeAll(TypeMatchFilter(bean)::invoke)
            }
        } catch (ignored: Exception) {
        }
    }
}
