/*
 * No-argument action that recomputes the clean button from whatever rows the fragment's adapter
 * currently holds.
 */
package obtadex.ui

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class RefreshAdapterListAction(private val fragment: FCAudioFragment) : () -> Unit {
    override fun invoke() {
        val currentList = fragment.adapter.currentList
        fragment.updateCleanButton(currentList)
    }
}
