package app.battery

import android.view.View
import app.util.NavControllerUtils
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportFragment

/**
 * Click actions of the charge report screen. Kind 0, the toolbar back button, returns to
 * MainFragment, as system back does there.
 */
class NavClickHandler(private val fragment: ChargeReportFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> NavControllerUtils.findNavControllerOrNull(fragment)?.popBackStackSafely(R.id.MainFragment, false)
        }
    }
}
