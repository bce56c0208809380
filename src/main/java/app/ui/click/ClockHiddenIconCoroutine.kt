/*
 * While clockVisible holds, adds one to tick each second; when tick reaches 5 it hides the clock,
 * resets tick and starts fadeOutAnimator.
 */
package app.ui.click

import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment
import kotlinx.coroutines.delay

internal suspend fun ClockFragment.runHiddenIconLoop() {
    if (!clockVisible) return
    delay(1_000)
    while (true) {
        tick += 1
        if (tick == 5) {
            clockVisible = false
            tick = 0
            fadeOutAnimator.start()
        }
        if (!clockVisible) break
        delay(1_000)
    }
}
