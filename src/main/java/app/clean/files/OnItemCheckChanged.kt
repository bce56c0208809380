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
            // pos indexes beans directly, so it is right only while beans holds the adapter's rows
            // in the same order. An out-of-range index is caught and ignored.
            DownloadBeanHolder.beans[index].isChecked = isSelected
            // A full redraw is needed because areContentsTheSame ignores isChecked, and the
            // header's three-state icon depends on it.
            adapter.notifyDataSetChanged()
            FCDownloadFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
        }
    }
}
