/*
 * Fills the battery analysis header with an estimated remaining use time. The estimate is computed
 * on the IO dispatcher. The header is then written after withContext returns to the caller's
 * context, so run must be called from a context allowed to touch views.
 */
package app.battery2

import app.ui.binding.CleanupScreenBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.toTwoDigits
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.receiver.BatteryLevelManager as ScreenOffTimeCalculator

class HeaderUseTimeCoroutine(
    private val binding: CleanupScreenBinding,
    private val fragment: BatteryAnalysisFragment
) {
    suspend fun run() {
        val data = BatteryLevelManager.getInstance()

        val screenTime = withContext(Dispatchers.IO) {
            ScreenOffTimeCalculator.getScreenOffAvailableTime()
        }

        val hour = screenTime.hour
        val minute = screenTime.minute

        // A result of zero hours and zero minutes shows "--" instead of a formatted zero time.
        if (hour == 0L && minute == 0L) {
            binding.headerText.text = "--"
            return
        }

        binding.headerText.text = fragment.getString(
            R.string.battery_analysis_use_time,
            hour.coerceAtMost(96L).toTwoDigits(),
            minute.toTwoDigits()
        )
    }
}
