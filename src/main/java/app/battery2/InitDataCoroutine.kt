/*
 * Loads per-app available times and shows them in the fragment's list. First the progress bar is
 * shown. Then UsageStatsLoader runs on the IO dispatcher and its map is stored in
 * fragment.usageMap. The map is turned into BatteryAppItem rows in fragment.usageList, the
 * empty-state subtitle is toggled, the adapter receives the list, and the progress bar is hidden.
 */
package app.battery2

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitDataCoroutine(private val fragment: BatteryAnalysisFragment) {

    suspend fun run() {
        fragment.binding?.progressBar?.visibility = View.VISIBLE


        // show() is posted to the view's queue, so it runs after the visibility change above.
        fragment.binding?.progressBar?.let { it.post { it.show() } }

        // requireContext is read before the thread switch; it throws if the fragment is not
        // attached.
        val context = fragment.requireContext()
        // 后台线程加载数据
        fragment.usageMap = withContext(Dispatchers.IO) {
            UsageStatsLoader(fragment, context).getAppAvailableTime()
        }

        // 准备列表
        if (fragment.usageMap.isNotEmpty()) {
            // An empty map clears usageList, so the subtitle check and submitList see an
            // empty list.
            fragment.usageList =
                fragment.usageMap.entries.map { entry -> BatteryAppItem(entry.key, entry.value) }
                    .toMutableList()
        } else {
            fragment.usageList = mutableListOf()
        }

        // 更新UI
        if (fragment.usageList.size < 1) fragment.binding?.subtitleText?.visibility =
            View.VISIBLE
        else fragment.binding?.subtitleText?.visibility = View.GONE


        fragment.adapter.submitList(fragment.usageList)

        // hide() is posted just like show(), and the visibility is also set to GONE right away.
        fragment.binding?.progressBar?.let { it.post { it.hide() } }
        fragment.binding?.progressBar?.visibility = View.GONE
    }
}
