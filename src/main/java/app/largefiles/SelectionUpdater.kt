package app.largefiles

import app.junk.FileCategory

class SelectionUpdater(
    private val adapter: LargeFilesAdapter,
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment
) : (Int, Boolean, Int, FileCategory) -> Unit {
    /**
     * Sets the check state of the registry item at position; the third argument is unused.
     */
    override fun invoke(position: Int, isChecked: Boolean, ignored: Int, type: FileCategory) {
        try {
            val index = position
            // Position indexes the fragment's list, which the adapter shows; an out-of-range value throws
            // and is swallowed.
            val file = fragment.files[index]
            file.isChecked = isChecked
            adapter.notifyDataSetChanged()
            com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
            // Swallow
        }
    }
}
