/*
 * Holds one app's package, label, size, timeTag and last-used time; timeTag picks AppListAdapter's
 * last-used label.
 */
package app.monitor2

data class AppData(
    @JvmField val packageName: String,
    @JvmField val appName: String,
    val appSize: Long,
    val timeTag: Int,
    var lastTimeUsed: Long,
) {
    override fun toString(): String =
        "AMAppData(packageName=$packageName, appName=$appName, appSize=$appSize, timeTag=$timeTag, lastTimeUsed=$lastTimeUsed)"
}
