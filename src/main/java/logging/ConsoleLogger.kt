/*
 * Implements AnalyticsClient by printing messages to standard output with levels debug 1, info 2,
 * warn 3 and error 4.
 */
package logging

import analytics.AnalyticsClient

object ConsoleLogger : AnalyticsClient {

    @JvmField
    val NULL_INSTANCE: ConsoleLogger? = null

    override fun error(message: String) {
        log(4, message)
    }

    override fun debug(message: String) {
        log(1, message)
    }

    override fun info(message: String?) {
        log(2, message)
    }

    override fun warn(message: String) {
        log(3, message)
    }

    // Level 0 stands for a missing level; only levels from 2 up are printed
    fun log(level: Int, message: String?) {
        var message2: String? = message
        if (level == 0) {
            throw NullPointerException()
        }
        // Equivalent to level >= 2: debug gives 2 - 1 = 1 and is skipped, while warn gives 2 - 3 =
        // -1 and prints.
        if (2 - level <= 0) {
            println(message2 ?: "null")
        }
    }
}
