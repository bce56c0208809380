/*
 * Holds scanned APK, log and temp entries in separate lists, each starting empty.
 */
package app.junk

data class FileJunk(
    val apkJunkList: MutableList<JunkInfo> = arrayListOf(),
    val logJunkList: MutableList<JunkInfo> = arrayListOf(),
    val tempJunkList: MutableList<JunkInfo> = arrayListOf()
)
