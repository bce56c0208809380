/*
 * Enabled from construction, this callback sends each back press to the fragment's onBackRequested
 * in place of the default back handling.
 */
package notify

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment

class NotifyBackCallback(
    private val fragment: NotifyFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.onBackRequested()
    }
}
