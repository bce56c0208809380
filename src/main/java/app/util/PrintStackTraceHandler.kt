/*
 * Error callback for a file and its IOException that only prints the stack trace.
 */
package app.util

import java.io.File
import java.io.IOException

object PrintStackTraceHandler : (File, IOException) -> Unit {
    override fun invoke(file: File, exception: IOException) {
        exception.printStackTrace()
    }
}
