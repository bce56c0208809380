package app.util

/** The size from which the large-files scan lists a file. */
object FileSizeUtil {
    const val LARGE_FILE_SIZE = 10L * 1024 * 1024

    @JvmStatic
    fun isLargeEnough(size: Long): Boolean = size >= LARGE_FILE_SIZE
}
