package app.util

import java.io.File
import java.io.IOException

/**
 * FileErrorHandler - Prints the stack trace of file system errors
 */
object FileErrorHandler : (File, IOException) -> Unit {
    /**
     * Only prints the trace. Nothing is rethrown, so the caller carries on.
     */
    override fun invoke(file: File, ioException: IOException) {
        ioException.printStackTrace()
    }
}
