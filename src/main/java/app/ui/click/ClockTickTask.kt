/*
 * Updates the clock display on a timer thread: each run moves onto the fragment's main-thread
 * lifecycle scope, compares the current time with the time stored in the fragment's calendar, and
 * then saves the new time. The hour, minute and second flip and pop views are driven only for
 * units whose value changed. Sound is played only on ticks where the second changed. The
 * fragment's calendar must be set before the first run, and its binding being null makes a run do
 * nothing.
 */
package app.ui.click

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.clock.ClockFragment
import java.util.Calendar
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tarea periódica que actualiza la hora con animaciones.
 * También maneja la reproducción del sonido si está habilitado.
 *
 * @param fragment Fragmento que contiene la vista del reloj a actualizar.
 */
class ClockTickTask(
    private val fragment: ClockFragment
) : TimerTask() {

    /**
     * Runs on the Timer's thread, so no view is touched here; all work is posted to the main
     * thread through the fragment's lifecycleScope.
     */
    override fun run() {
        fragment.run {
            try {
                lifecycleScope.launch(Dispatchers.Main) {
                    // A null binding, as when the view is gone, skips the tick, and calendar then
                    // keeps its older value.
                    fragment.binding?.run {
                        val now = Calendar.getInstance()
                        val hour = now.get(Calendar.HOUR_OF_DAY)
                        val minute = now.get(Calendar.MINUTE)
                        val second = now.get(Calendar.SECOND)

                        // These are the values from the previous tick, read before calendar is
                        // overwritten below, so the diffs measure change since the last run.
                        val currenthour = calendar.get(Calendar.HOUR_OF_DAY)
                        val currentminute = calendar.get(Calendar.MINUTE)
                        val currentsecond = calendar.get(Calendar.SECOND)

                        calendar = now

                        // Two runs within the same second give a diff of 0 and flip nothing; a
                        // skipped second, such as 10 to 12, gives 2 and still passes 1 to flip
                        // only once.
                        val hourdiff = hour - currenthour
                        val minutediff = minute - currentminute
                        val seconddiff = second - currentsecond

                        // -23 covers the wrap at midnight: 23 to 0 gives 0 - 23 = -23. Any other
                        // drop is ignored.
                        if (hourdiff >= 1 || hourdiff == -23) {
                            // Only the last flip argument depends on this check: hour 20 passes
                            // 2.0 here, and hour 21 passes 2.1.
                            if (isWholeNumber(hour / 10f)) {
                                hourFlip.flip(
                                    1,
                                    24,
                                    "HOUR",
                                    false,
                                    false
                                )
                                hourPop.flip(
                                    1,
                                    24,
                                    "HOUR",
                                    false,
                                    false
                                )
                            } else {
                                hourFlip.flip(
                                    1,
                                    24,
                                    "HOUR",
                                    false,
                                    true
                                )
                                hourPop.flip(
                                    1,
                                    24,
                                    "HOUR",
                                    false,
                                    true
                                )
                            }
                        }

                        // -59 covers the wrap from minute 59 to 0, since 0 - 59 = -59.
                        if (minutediff >= 1 || minutediff == -59) {
                            if (isWholeNumber(minute / 10f)) {
                                minuteFlip.flip(
                                    1,
                                    60,
                                    "MINUTE",
                                    false,
                                    false
                                )
                                minutePop.flip(
                                    1,
                                    60,
                                    "MINUTE",
                                    false,
                                    false
                                )
                            } else {
                                minuteFlip.flip(
                                    1,
                                    60,
                                    "MINUTE",
                                    false,
                                    true
                                )
                                minutePop.flip(
                                    1,
                                    60,
                                    "MINUTE",
                                    false,
                                    true
                                )
                            }
                        }

                        // The same -59 wrap applies here for second 59 to 0.
                        if (seconddiff >= 1 || seconddiff == -59) {
                            // The sound is tied to seconds that changed, so it plays at most once
                            // per tick.
                            if (soundIsOpen && (soundPool !== null)) {
                                soundPool?.play(
                                    everySound,
                                    1f,
                                    1f,
                                    0,
                                    0,
                                    1.0f
                                )
                            }

                            if (isWholeNumber(second / 10f)) {
                                secondFlip.flip(
                                    1,
                                    60,
                                    "SECOND",
                                    false,
                                    false
                                )
                                secondPop.flip(
                                    1,
                                    60,
                                    "SECOND",
                                    false,
                                    false
                                )
                            } else {
                                secondFlip.flip(
                                    1,
                                    60,
                                    "SECOND",
                                    false,
                                    true
                                )
                                secondPop.flip(
                                    1,
                                    60,
                                    "SECOND",
                                    false,
                                    true
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
