/*
 * Checks off the main thread whether a charge report newer than the last one handled exists and,
 * if so, opens the charge report screen from the home fragment after a short pause. Exceptions
 * from loading or navigating are caught and dropped.
 */
package home

import app.junk.scan.ChargeReportLoader
import app.util.Variant
import app.util.navigateSafely
import app.util.pickState
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util.NavControllerUtils

class ChargeReportCoroutine(
    private val fragment: NewHomeFragment
) {
    suspend fun run() {
        try {
            val segments = withContext(Dispatchers.IO) {
                ChargeReportLoader(fragment.viewModel).load()
            } ?: return

            if (segments.isEmpty()) return
            val latest = segments.first()
            // latestChargeReportTimestamp holds the newest timestamp already handled, so only a
            // strictly newer first segment goes on.
            if (latest.entity.timestamp <= App.settings.latestChargeReportTimestamp) return

            // The timestamp is stored before navigating, so a failed navigation does not offer the
            // same report again; with 1000 stored, a first segment at 1000 returns early, while
            // one at 1001 is stored and goes on.
            App.settings.latestChargeReportTimestamp = segments.first().entity.timestamp

            val variant = pickState(segments)
            if (variant == Variant.Beta) {
            } else if (variant == Variant.Gamma) {
            }
            
            delay(500)
            try {
                val navController = NavControllerUtils.findNavController(fragment)
                navController?.navigateSafely(R.id.action_NewHomeFragment_to_ChargeReportFragment)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }
}
