/*
 * Turns a possibly null list of scanned files into the audio list screen. An empty or null list
 * hides the section panel, list and content frame, and shows the footer. Otherwise each file
 * becomes an unchecked row, and the rows go to the fragment's adapter. The title and the summed
 * byte size are then set, and the clean button is recomputed from the new rows.
 */
package obtadex.ui

import android.view.View
import app.dialog.TextViewUtils
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class AllAudioListObserver(private val fragment: FCAudioFragment) : (List<FcFile>?) -> Unit {
    override fun invoke(list: List<FcFile>?) {
        val newListAdapter = mutableListOf<FCAudioUIItem>()
        // orEmpty makes null count as empty. The early return skips submitList, so the adapter
        // keeps the rows it already held.
        if (list.orEmpty().isEmpty()) {
            fragment.binding?.sectionPanel?.visibility = View.GONE
            fragment.binding?.recyclerView?.visibility = View.GONE
            fragment.binding?.footerPanel?.contentLayout?.visibility = View.VISIBLE
            fragment.binding?.frameContent?.visibility = View.GONE
            return
        }
        // The !! cannot throw because null returned above. Every row starts unchecked.
        newListAdapter.addAll(list!!.map { FCAudioUIItem(it, false) })
        fragment.adapter.submitList(newListAdapter, null)

        fragment.binding?.titleText?.text = fragment.getString(R.string.all_audio_files)
        // Adds up every file's size, e.g. files of 1000 and 2500 bytes give 3500.
        val totalSize = list.sumOf { it.size }
        fragment.binding?.subtitleText?.let { TextViewUtils.setSizeText(totalSize, it) }
        fragment.updateCleanButton(newListAdapter)
    }
}
