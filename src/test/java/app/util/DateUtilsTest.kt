/*
 * Tests DateUtils against dates formatted here from the current clock: getOffsetDate(n) should
 * give the day n-1 days back, and daysBetween should count calendar days inclusively, giving 0
 * when the end comes before the start.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home chart's three pages (today, yesterday, the day before) read battery rows by these dates. */
class DateUtilsTest {
    /**
     * Shifts the current time by whole 24-hour steps, so -1 gives yesterday as a dd-MM-yyyy
     * string.
     */
    private fun day(offsetDays: Int): String =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() + offsetDays * 86_400_000L))

    @Test
    fun offsetDatesNameTodayYesterdayAndTheDayBefore() {
        assertEquals(DateUtils.getTodayDate(), DateUtils.getOffsetDate(1))
        assertEquals(day(0), DateUtils.getOffsetDate(1))
        assertEquals(day(-1), DateUtils.getOffsetDate(2))
        assertEquals(day(-2), DateUtils.getOffsetDate(3))
    }

    @Test
    fun daysBetweenCountsSameDayAsOneAndBackwardsAsZero() {
        val now = System.currentTimeMillis()
        assertEquals(1L, DateUtils.daysBetween(now, now, "dd-MM-yyyy"))
        assertEquals(3L, DateUtils.daysBetween(now - 3 * 86_400_000L, now, "dd-MM-yyyy"))
        assertEquals(0L, DateUtils.daysBetween(now, now - 2 * 86_400_000L, "dd-MM-yyyy"))
    }
}
