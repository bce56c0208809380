/*
 * Each invoke builds a new NotifyBackCallback bound to the same fragment, so every caller gets its
 * own callback instance.
 */
package notify

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.notify.notify.NotifyFragment

class NotifyBackCallbackFactory(
    private val fragment: NotifyFragment
) : () -> (OnBackPressedCallback) {
    override fun invoke(): OnBackPressedCallback {
        return NotifyBackCallback(fragment)
    }
}
