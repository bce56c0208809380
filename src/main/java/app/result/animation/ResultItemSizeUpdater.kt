/*
 * Callback that treats the scanned data as a map of JunkInfo lists, sums every item's size across
 * all groups, and passes the total to bindJunk. For example, groups of 100+200 and 50 give 350,
 * and an empty map gives 0.
 */
package app.result.animation

import app.junk.JunkInfo
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultItemView

class ResultItemSizeUpdater(
    private val fragment: ResultFragment,
    private val itemView: ResultItemView
) : (Any?) -> Unit {
    override fun invoke(scannedData: Any?) {
        val junkMap = scannedData as Map<*, *>
        val junkList = ArrayList<JunkInfo>()
        for (group in junkMap.values) {
            junkList.addAll(group as List<JunkInfo>)
        }
        var totalSize = 0L
        for (j in junkList) {
            totalSize += j.size
        }
        fragment.bindJunk(itemView, totalSize)
    }
}
