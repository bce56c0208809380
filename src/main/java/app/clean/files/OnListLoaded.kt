package app.clean.files

import androidx.core.view.isVisible
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download.FCDownloadFragment
import app.junk.scan.FcFile

/**
 * fragment.items and DownloadBeanHolder.beans receive the same list in the same order, since check
 * handlers index beans with adapter positions.
 */
class OnListLoaded(private val fragment: FCDownloadFragment) : (List<FcFile>) -> Unit {
    override fun invoke(list: List<FcFile>) {
        try {
            // An empty result leaves the earlier items and beans in place and only swaps in the
            // empty view.
            if(list.isNotEmpty()) {
                fragment.items.clear()
                fragment.items.addAll(list)
                DownloadBeanHolder.beans.clear()
                DownloadBeanHolder.beans.addAll(list)
                fragment.adapter?.submitList(fragment.items)
                // The adapter holds this same list, which group toggles and checks edit in place,
                // so submitList sees no change after the first load; the rows are redrawn here.
                fragment.adapter?.notifyDataSetChanged()
                FCDownloadFragment.updateCleanButton(fragment)
            }else{
                fragment.binding?.apply {
                    sectionPanel.isVisible = false
                    footerPanel.contentLayout.isVisible = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
