package app.battery

import android.view.View
import app.util.NavControllerUtils
import app.util.Variant
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.battery.ChargeReportFragment

/**
 * The optimise button of the charge report: opens battery optimisation for the report's state.
 */
class ChargeResultClickListener(
    private val variant: Variant,
    private val fragment: ChargeReportFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(R.id.BatteryOptFragment)
    }
}
