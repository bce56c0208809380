/*
 * Applies a type-wide check or uncheck from a group header. It sets isChecked on every file of
 * that category in the shared registry and in the fragment's list. It then sets the flag on the
 * row at position and refreshes the adapter and clean button. Any exception is swallowed, and the
 * checks already made stay in place.
 */
package app.largefiles

import app.junk.FileCategory
import app.junk.scan.LargeFile

class TypeSelectionAction(
    private val fragment: com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment,
    private val adapter: LargeFilesAdapter
) : (Boolean, FileCategory, Int) -> Unit {
    override fun invoke(isChecked: Boolean, type: FileCategory, position: Int) {
        try {
            val selected1 = ArrayList<LargeFile>()
            for (item in FileItemRegistry.items) {
                if (type == item.type) {
                    selected1.add(item)
                }
            }
            val iterator1 = selected1.iterator()
            while (iterator1.hasNext()) {
                iterator1.next().isChecked = isChecked
            }

            val filesOfType = ArrayList<LargeFile>()
            for (item in fragment.files) {
                if (type == item.type) {
                    filesOfType.add(item)
                }
            }
            val iterator2 = filesOfType.iterator()
            while (iterator2.hasNext()) {
                iterator2.next().isChecked = isChecked
            }

            // An out-of-range position throws here, after both lists have been updated but before
            // any refresh.
            val currentFile = fragment.files[position]
            val registryItemsOfType = ArrayList<LargeFile>()
            for (item in FileItemRegistry.items) {
                if (type == item.type) {
                    registryItemsOfType.add(item)
                }
            }
            // For example, unchecking with three registry files of the type gives false, while
            // checking, or having none of the type, gives true.
            val allChecked = registryItemsOfType.isEmpty() || isChecked
            currentFile.isAllChecked = allChecked
            adapter.notifyDataSetChanged()
            com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
            // Swallow
        }
    }
}
