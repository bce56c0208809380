/*
 * Collects every stored notification row from the app database and shows it in the fragment.
 * MappedFlow turns each list of NotifyEntity rows into NotifyItem values with type 0.
 * NotifyListEmitter rebuilds the fragment's notifications list on each emission and hands it to
 * the adapter. It adds two placeholder rows of type 1 and 2 in front when areNotificationsEnabled2
 * returns false.
 */
package notify

import android.view.View
import app.util.Analytics
import app.util.areNotificationsEnabled2
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import notifydata.NotifyItem
import notifydb.NotifyEntity

class NotifyDataCollector(private val fragment: NotifyFragment) {

    suspend operator fun invoke() {
        val db = App.database
        // flowOn moves the database query and the mapping onto Dispatchers.IO, while emit still
        // runs in the caller's context.
        MappedFlow(db.notifyDao().getAll())
            .flowOn(Dispatchers.IO)
            .collect(NotifyListEmitter(fragment))
    }

    private class MappedFlow(
        private val flow: Flow<List<NotifyEntity>>
    ) : Flow<List<NotifyItem>> {

        override suspend fun collect(collector: FlowCollector<List<NotifyItem>>) {
            flow.collect { list ->
                collector.emit(list.map { f ->
                    NotifyItem(f.id, f.packageName, f.title, f.content, f.time, 0)
                })
            }
        }
    }

    private class NotifyListEmitter(private val fragment: NotifyFragment) : FlowCollector<List<NotifyItem>> {

        override suspend fun emit(value: List<NotifyItem>) {
            fragment.binding?.apply {
                // Each empty emission logs NC_EMPTY again, and a null binding skips only these
                // visibility changes.
                if (value.isEmpty()) {
                    bottomContainer.setVisibility(View.VISIBLE)
                    emptyPanel.setVisibility(View.GONE)
                    titleText.setVisibility(View.GONE)
                    Analytics.logEvent("NC_EMPTY")
                } else {
                    bottomContainer.setVisibility(View.GONE)
                    emptyPanel.setVisibility(View.VISIBLE)
                    titleText.setVisibility(View.VISIBLE)
                }
            }
            // The list is cleared first so that each emission replaces earlier rows instead of
            // adding to them.
            fragment.notifications.clear()
            // requireContext throws if the fragment is no longer attached when a new list arrives.
            if (!areNotificationsEnabled2(fragment.requireContext())) {
                fragment.notifications.add(NotifyItem(0, "", "", "", 0L, 1))
                fragment.notifications.add(NotifyItem(0, "", "", "", 0L, 2))
            }
            fragment.notifications.addAll(value)
            fragment.adapter.submitList(fragment.notifications)
            // The adapter already holds this same list, so submitList sees no change after the
            // first emission; the rows are refreshed here instead.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
