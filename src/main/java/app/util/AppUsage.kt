/*
 * Pairs a package name with a last-used time that can change.
 */
package app.util

data class AppUsage (val packageName: String, var lastTimeUsed: Long)
