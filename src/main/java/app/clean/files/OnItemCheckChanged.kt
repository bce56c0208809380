package app.clean.files

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment

class OnItemCheckChanged(
    private val adapter: FileAdapter,
    private val fragment: FCDownloadFragment
) : (Int, Boolean, Int, FileType) -> Unit {

    override fun invoke(
        pos: Int,
        isSelected: Boolean,
        itemPosition: Int,
        type: FileType
    ) {
        try {
            val index = pos
            // pos indexes the rows the adapter shows; they are the same objects as in beans. An
            // out-of-range index is caught and ignored.
            fragment.items[index].isChecked = isSelected
            // A full redraw is needed because areContentsTheSame ignores isChecked, and the
            // header's three-state icon depends on it.
            adapter.notifyDataSetChanged()
            FCDownloadFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
        }
    }
}
