/*
 * Handles one row's checkbox: stores the state on the repository item at pos, redraws the whole
 * list and refreshes the clean button.
 */
package app.junk

import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class ItemCheckedChangeHandler(private val adapter: JunkAdapter, private val fragment: JunkScanFragment) : Function4<Int, Boolean, Int, JunkType, Unit> {
    override fun invoke(pos: Int, checked: Boolean, child: Int, type: JunkType) {
        // Any exception, such as pos out of range, is swallowed and the remaining steps are
        // skipped.
        try {
            JunkRepository.items[pos].isChecked = checked
            adapter.notifyDataSetChanged()
            JunkScanFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
        }
    }
}
