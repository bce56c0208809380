/*
 * Deletes a tapped notification row from the fragment's list and from the database, after a short
 * delay. The 300 ms wait and all UI changes run in the fragment's lifecycle scope, and only the
 * database delete moves to the IO dispatcher. While notifications are disabled, rows 0 and 1 are
 * never deleted. Both paths end by toggling bottomContainer against emptyPanel and titleText, and
 * both log NC_DELETE.
 */
package notify

import androidx.lifecycle.lifecycleScope
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.areNotificationsEnabled2

class ItemClickAction(
    private val fragment: NotifyFragment,
    private val recyclerView: RecyclerView
) : (View) -> (Unit) {
    override fun invoke(view: View) {
        fragment.lifecycleScope.launch {
            delay(300)
            // The position is read after the delay. If the row left the adapter in the meantime,
            // this yields NO_POSITION and the tap is dropped.
            val itemPosition = recyclerView.getChildAdapterPosition(view)
            if (itemPosition == RecyclerView.NO_POSITION) return@launch

            if (!fragment.requireContext().areNotificationsEnabled2()
                && (itemPosition == 0 || itemPosition == 1)
            ) {
                val binding = fragment.binding
                if (binding != null) {
                    if (fragment.notifications.size <= 2) {
                        binding.bottomContainer.visibility = View.VISIBLE
                        binding.emptyPanel.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    } else {
                        binding.bottomContainer.visibility = View.GONE
                        binding.emptyPanel.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE
                    }
                }
            } else {
                // The uid must be taken before removeAt, because afterwards this index points at a
                // different row.
                val uid = fragment.notifications[itemPosition].uid
                fragment.notifications.removeAt(itemPosition)
                fragment.adapter.notifyDataSetChanged()
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Failures are swallowed, so a row can vanish from the list while staying
                        // stored.
                        App.database.notifyDao().deleteById(uid)
                    } catch (e: Exception) {
                    }
                }
                val binding = fragment.binding
                if (binding != null) {
                    // Example: with notifications disabled and two leading rows plus one entry,
                    // removing the entry at position 2 leaves size 2, so bottomContainer is shown.
                    if (fragment.notifications.isEmpty()
                        || (!fragment.requireContext().areNotificationsEnabled2() && fragment.notifications.size <= 2)
                    ) {
                        binding.bottomContainer.visibility = View.VISIBLE
                        binding.emptyPanel.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    } else {
                        binding.bottomContainer.visibility = View.GONE
                        binding.emptyPanel.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE
                    }
                }
            }
            Analytics.logEvent2("NC_DELETE")
        }
    }
}
