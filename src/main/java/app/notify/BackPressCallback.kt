/*
 * Created enabled, so it takes every back press; it shows the fragment's dialog only while
 * loadingVisible is true, and otherwise does nothing.
 */
package app.notify

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.notify.NotifyClearFragment

class BackPressCallback(private val fragment: NotifyClearFragment) :
    OnBackPressedCallback(
        true,
    ) {
    override fun handleOnBackPressed() {
        if (fragment.loadingVisible) {
            fragment.dialog.showSafely(fragment.parentFragmentManager)
        }
    }
}
