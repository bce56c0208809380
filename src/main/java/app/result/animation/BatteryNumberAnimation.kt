/*
 * Animates the battery-saved readout in binding.resultSize as an hours-and-minutes figure in two
 * 500 ms stages. anim1 counts the minutes from their current value up to 60, then the hour text is
 * advanced by one, and anim2 counts from 0 to batterySavedMinute. Both listeners share the same
 * Ref holders as this function, so text written in one stage is still there in the next.
 */
package app.result.animation

import android.annotation.SuppressLint
import app.ui.binding.SpeedTestResultBinding
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

@SuppressLint("SetTextI18n")
internal suspend fun ResultFragment.batteryNumberAnimation(
    hoursText: Ref.ObjectRef<String>,
    hourAnimateNumber: Ref.IntRef,
    binding: SpeedTestResultBinding,
    minutesText: Ref.ObjectRef<String>,
    minutesAnimateNumber: Ref.IntRef,
    batterySavedMinute: Long,
) {

    // Count the minutes up to 60, then show the following hour
    anim1.apply {
        setIntValues(minutesAnimateNumber.element, 60)
        addUpdateListener(HourMinuteWrapUpdater(minutesText, binding, hoursText))
        duration = 500
        start()
    }
    // Waits as long as anim1 runs, so the hour is bumped only after the minute count has reached
    // 60.
    delay(500)
    // Pads the new hour to two digits: an hour of 8 becomes "09", while 9 becomes "10" with no
    // padding.
    if (hourAnimateNumber.element + 1 < 10)
        hoursText.element =
            StringBuilder().append('0').append(hourAnimateNumber.element + 1).toString()
    else
        hoursText.element = (hourAnimateNumber.element + 1).toString()
    // Joins the bumped hour with whatever minute text was last written, for example "09h" followed
    // by the minutes and "m".
    binding.resultSize.text = "${hoursText.element}h${minutesText.element}m"
    anim2.apply {
        setIntValues(0, batterySavedMinute.toInt())
        addUpdateListener(ZeroPadHourUpdater(minutesText, binding, hoursText))
        duration = 500
        start()
    }
}
