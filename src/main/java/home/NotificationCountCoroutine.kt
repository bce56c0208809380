/*
 * Keeps a home item's badge in step with the stored notification count, reading the count flow on
 * the IO dispatcher. run suspends for as long as the flow keeps being collected.
 */
package home

import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView1
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class NotificationCountCoroutine(
    private val fragment: NewHomeFragment,
    private val view: HomeItemView1
) {
    suspend fun run() {
        App.database.notifyDao().countFlow()
            .flowOn(Dispatchers.IO)
            .collect { count ->
                if (count <= 0) {
                    // With no notifications, pendingGuide mirrors the guide setting, which also
                    // chooses between the new tip and a plain badge.
                    fragment.pendingGuide = App.settings.firstShowNotiGuide2
                    if (App.settings.firstShowNotiGuide2) {
                        view.showTips(
                            2,
                            fragment.getString(R.string.new_tips)
                        )
                    } else {
                        view.showTips(1, "")
                    }
                } else {
                    // Counts of 99 and above are capped, so 42 shows 42 and 120 shows 99+.
                    val countText = if (count >= 99) "99+" else count.toString()
                    view.showTips(2, countText)
                }
            }
    }
}
