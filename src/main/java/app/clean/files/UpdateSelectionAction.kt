package app.clean.files

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment

/**
 * position must be the row index of this type's header in fragment.items; a bad index throws, and
 * the silent catch then skips the redraw.
 */
class UpdateSelectionAction(
    private val fragment: FCDownloadFragment,
    private val adapter: FileAdapter
) : Function3<Boolean, FileType, Int, Unit> {
    override fun invoke(
        isChecked: Boolean,
        type: FileType,
        position: Int
    ) {
        try {
            // The type's flag goes on the shared bean list and on the visible rows before the
            // header is worked out from the beans.
            for (fcFile in DownloadBeanHolder.beans) {
                if (type == fcFile.type) {
                    fcFile.isChecked = isChecked
                }
            }
            for (item in fragment.items) {
                if (type == item.type) {
                    item.isChecked = isChecked
                }
            }
            val header = fragment.items[position]
            val beans = DownloadBeanHolder.beans
            // Every bean of this type now carries isChecked, so the group is fully checked
            // when it was checked or when it has no beans at all.
            header.isAllChecked =
                isChecked || beans
                    .filter { type == it.type }
                    .isEmpty()
            // Redraw and clean-button update run only after every flag is set.
            adapter.notifyDataSetChanged()
            FCDownloadFragment.updateCleanButton(fragment)
        } catch (ignored: Exception) {
        }
    }
}
