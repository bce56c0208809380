package app.largefiles

import app.junk.scan.LargeFile
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment

class LargeFilesListCallback(private val fragment: LargeFilesFragment) : (List<LargeFile>?) -> Unit {

    override fun invoke(file: List<LargeFile>?) {
        try {
            // Null or empty input shows the no-data state but keeps earlier files.
            if (!file.isNullOrEmpty()) {
                fragment.toggleNoData(false)
                // Appends rather than replaces, so repeated calls accumulate; the button updates
                // either way.
                fragment.files.addAll(file)
                FileItemRegistry.addAll(file)
                fragment.adapter?.submitList(fragment.files)
            } else {
                fragment.toggleNoData(true)
            }
            fragment.updateCleanButton()
        } catch (e: Exception) {
            // Errors are ignored.
        }
    }
}
