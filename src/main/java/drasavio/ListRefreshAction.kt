/*
 * Each invocation hands the adapter's currentList to the fragment's bindSelection.
 */
package drasavio

import app.monitor2.AppListAdapter

class ListRefreshAction(
    private val adapter: AppMonitorAppsFragment,
    private val listState: AppListAdapter
) : Function0<Unit> {
    override fun invoke() {
        val list = listState.currentList
        adapter.bindSelection(list)
    }
}
