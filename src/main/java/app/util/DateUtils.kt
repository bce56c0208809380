package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * Returns the number of days between two dates.
     * If the days are 0 then 1 will be returned.
     * If the days are negative, it will return 0.
     *
     * @param from    the smaller time to compare (as a timestamp)
     * @param to      the larger time to compare (as a timestamp)
     * @param pattern Desired format of the date to compare
     * @return the number of days between the two dates
     */
    @Throws(ParseException::class)
    fun daysBetween(from: Long, to: Long, pattern: String): Long {

        var ret = 0L

        // Formatting and re-parsing with the pattern drops anything the pattern omits, so
        // "dd-MM-yyyy" compares calendar days. For example, 23:00 on one day to 01:00 the next
        // gives 1.
        val sdf = SimpleDateFormat(pattern)
        val date1 = sdf.parse(sdf.format(Date(from)))!!
        val date2 = sdf.parse(sdf.format(Date(to)))!!

        ret = (date2.time - date1.time) / (1000 * 60 * 60 * 24)
        // Same day (0) is reported as 1, and any negative span as 0.
        if (ret < 1) {
            ret = if (ret == 0L) {
                1
            } else {
                0
            }
        }
        return ret
    }


    /**
     * This function is used to get the offset date of the current date.
     * @param offset 1 -> today
     * @param offset 2 -> yesterday
     * @param offset 3 -> two days ago
     * @return the date formatted as dd-MM-yyyy, e.g. 01-01-2020
     */
    fun getOffsetDate(
        offset: Int
    ): String {
        val dayOffset = when (offset) {
            1 -> 0
            2 -> -1
            3 -> -2
            else -> 0
        }
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val cal = Calendar.getInstance()
        // Re-parsing today's formatted date resets the time to midnight before the offset is
        // added.
        cal.time = dateFormat.parse(getTodayDate())!!
        cal.add(Calendar.DATE, dayOffset)
        return dateFormat.format(cal.time)
    }

    /**
     * This function is used to get the current date.
     * @return returns the a string with the current date formatted as dd-MM-yyyy
     */
    fun getTodayDate(): String {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        return df.format(c.time)
    }

    /**
     * Returns the minutes passed today divided by 240 (0 at midnight, up to 6 at the end of the day).
     */
    fun getDayProgress(): Float {
        val c = Calendar.getInstance()
        // 0.004166667 is 1/240, so noon (720 minutes) gives 3.0.
        return (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 0.004166667f
    }
}
