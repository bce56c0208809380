/*
 * Handles a batch of scanned large files. A non-empty batch is added to the fragment's list and to
 * FileItemRegistry, then the list is resubmitted to the adapter. A null or empty batch shows the
 * no-data state.
 */
package app.largefiles

import app.junk.scan.LargeFile
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment

class LargeFilesListCallback(private val fragment: LargeFilesFragment) : (List<LargeFile>?) -> Unit {

    override fun invoke(file: List<LargeFile>?) {
        try {
            if (!file.isNullOrEmpty()) {
                LargeFilesFragment.toggleNoData(fragment, false)
                fragment.files.addAll(file)
                FileItemRegistry.items.addAll(file)
                fragment.getAdapter()?.submitList(fragment.files)
            } else {
                LargeFilesFragment.toggleNoData(fragment, true)
            }
            // This runs in both cases.
            LargeFilesFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
            // Errors are ignored.
        }
    }
}
