/*
 * Updates a group's rows in the fragment's list when its header changes. A shown header inserts
 * that category's files from the view model at position. Otherwise every non-title row of the same
 * type is removed. Ordinals above five insert nothing, and any exception is swallowed without a
 * refresh.
 */
package app.largefiles

import app.junk.scan.LargeFile

class InsertGroupAction(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment
) : (LargeFile, Int) -> Unit {
    override fun invoke(item: LargeFile, position: Int) {
        try {
            if (item.isShowItem) {
                // Expand: insert the group's files below its header
                when (item.type.ordinal) {
                    0 -> fragment.files.addAll(position, fragment.viewModel.firstGroupFiles)
                    1 -> fragment.files.addAll(position, fragment.viewModel.secondGroupFiles)
                    2 -> fragment.files.addAll(position, fragment.viewModel.thirdGroupFiles)
                    3 -> fragment.files.addAll(position, fragment.viewModel.fourthGroupFiles)
                    4 -> fragment.files.addAll(position, fragment.viewModel.fifthGroupFiles)
                    5 -> fragment.files.addAll(position, fragment.viewModel.sixthGroupFiles)
                }
            } else {
                // Title rows are kept, so the group's header stays in the list.
                val predicate = UnselectedSameTypeFilter(item)
                fragment.files.removeAll(predicate)
            }
        } catch (e: Exception) {
            // Swallow
        }
    }
}
