/*
 * Intercepts back presses from creation, since it starts enabled, and only asks the fragment to
 * track its notify state.
 */
package notifyapp

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.notify.app.NotifyAppsFragment

class NotifyAppsBackCallback(private val fragment: NotifyAppsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.trackNotifyState()
    }
}
