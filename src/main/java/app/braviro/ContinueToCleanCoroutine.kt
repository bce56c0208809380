package app.braviro

import app.util.NavControllerUtils
import app.util.Analytics
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment

internal fun BoostScannedFragment.continueToClean() {
    // Logs DONE when any app was stopped, SKIP otherwise; BUTT is logged either way.
    if (viewModel.stoppedPackages.isNotEmpty()) {
        Analytics.logEvent2("PM_DONE_CLK")
    } else {
        Analytics.logEvent2("PM_SKIP_CLK")
    }
    Analytics.logEvent2("PM_BUTT_CLK")
    NavControllerUtils.getNavControllerOrNull(this)?.navigateSafely(R.id.action_BraviRoScannedFragment_to_BraviRoCleanFragment)
}
