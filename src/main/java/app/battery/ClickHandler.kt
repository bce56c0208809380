package app.battery

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.battery.BatteryOptFragment

/**
 * Click actions of the battery optimise screen. Kind 0, the toolbar back button, asks before
 * leaving, as system back does.
 */
class ClickHandler(private val fragment: BatteryOptFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.backHandler.showSafely(fragment.parentFragmentManager)
        }
    }
}
