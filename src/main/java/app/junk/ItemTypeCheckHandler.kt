/*
 * Handles a type-level checkbox: sets the state on every item of that type in JunkRepository and
 * in the fragment's list, updates the header row at index path, then redraws and refreshes the
 * clean button.
 */
package app.junk

import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class ItemTypeCheckHandler(private val fragment: JunkScanFragment, private val adapter: JunkAdapter) : Function3<Boolean, JunkType, Int, Unit> {
    override fun invoke(matchedAny: Boolean, type: JunkType, path: Int) {
        try {
            JunkRepository.items.filter { it.type == type }.forEach { it.isChecked = matchedAny }
            fragment.junkItems.filter { it.type == type }.forEach { it.isChecked = matchedAny }
            // The group header is all-checked when every item of its type is checked.
            fragment.junkItems[path].isAllChecked = matchedAny || JunkRepository.items.filter { it.type == type }.isEmpty()
            adapter.notifyDataSetChanged()
            JunkScanFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
        }
    }
}
