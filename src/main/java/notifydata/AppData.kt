/*
 * Holds one app's package name and display name as a value.
 */
package notifydata

data class AppData(
    val packageName: String,
    val appName: String
)
