package app.junk

/**
 * Each list defaults to a fresh empty ArrayList, never null.
 */
data class FileJunk(
    val apkJunkList: List<JunkInfo> = arrayListOf(),
    val logJunkList: List<JunkInfo> = arrayListOf(),
    val tempJunkList: List<JunkInfo> = arrayListOf()
)
