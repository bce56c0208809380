/*
 * Holds an app's name, package name and a mutable check flag.
 */
package app.info

data class AppInfo(val name: String, val packageName: String, var isCheck: Boolean)
