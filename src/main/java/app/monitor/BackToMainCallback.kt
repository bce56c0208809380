/*
 * The callback is enabled from construction. On back press it pops the navigation stack to
 * MainFragment and keeps MainFragment itself. If no nav controller is found, nothing happens.
 */
package app.monitor

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.AppMonitorFragment
import app.util.findNavController
import app.util.popBackStackSafely

class BackToMainCallback(private val fragment: AppMonitorFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController()
            ?.popBackStackSafely(R.id.MainFragment, false)
    }
}
