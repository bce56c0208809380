/*
 * Shows the useless APK list. An empty or null list hides the section panel, list and content
 * frame, and shows the footer. Otherwise each file becomes an unchecked row. The title gains the
 * file count and the subtitle the summed size. Then the rows are submitted and the clean button is
 * updated from them.
 */
package obtadex.ui

import android.view.View
import app.dialog.TextViewUtils
import app.junk.scan.FcFile
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class UselessApkListObserver(private val fragment: FCAudioFragment) : (List<FcFile>?) -> Unit {
    override fun invoke(list: List<FcFile>?) {
        val newListAdapter = mutableListOf<FCAudioUIItem>()
        // orEmpty folds null into the empty case. The return leaves the adapter's earlier rows in
        // place.
        if (list.orEmpty().isEmpty()) {
            fragment.binding?.sectionPanel?.visibility = View.GONE
            fragment.binding?.recyclerView?.visibility = View.GONE
            fragment.binding?.footerPanel?.contentLayout?.visibility = View.VISIBLE
            fragment.binding?.frameContent?.visibility = View.GONE
            return
        }
        newListAdapter.addAll(list!!.map { FCAudioUIItem(it, false) })
        // Appends the count in parentheses, e.g. three files give the resource string followed by
        // " (3)".
        fragment.binding?.titleText?.text =
            fragment.getString(R.string.useless_apk_files) + " (" + list.size + ")"
        val totalSize = list.sumOf { it.size }
        fragment.binding?.subtitleText?.let { TextViewUtils.setSizeText(totalSize, it) }
        fragment.adapter.submitList(newListAdapter, null)
        // The button is computed from the rows just built, not from the adapter.
        fragment.updateCleanButton(newListAdapter)
    }
}
