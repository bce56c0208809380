/*
 * Queries the external MediaStore files table for the _data column and walks it row by row. Each
 * row with a non-empty path gets a short pause. The path, a running count and the row total then
 * go to the callback through ReportScannedFile.
 */
package app.largefiles

import android.database.Cursor
import android.provider.MediaStore
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun LargeFilesScanFragment.QueryMediaFiles(
    function: (String, Int, Int) -> kotlin.Unit
): Any? {
    var cursor: Cursor? = null
    return try {
        // Without a context, returns null before querying.
        val resolver = context?.contentResolver ?: return null
        val uri = MediaStore.Files.getContentUri("external")
        cursor = resolver.query(uri, arrayOf("_data"), null, null, null)

        cursor?.let {
            if (it.count > 0 && it.moveToFirst()) {
                // Counts only rows with a non-empty path, so the count passed on can stay below
                // the cursor's total.
                val scannedCount = Ref.IntRef()
                do {
                    val path = try {
                        it.getString(it.getColumnIndexOrThrow("_data"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    if (path != null && path.length > 0) {
                        // Per-file pause: up to 10000 files are spread over about 5-10 s, beyond that 1 ms each.
                        val delayTime = when {
                            // Integer division: 2000 rows give 2 ms each, and 7000 rows give 1 ms
                            // each.
                            it.count < 5000 -> (5000 / it.count).toLong()
                            it.count < 10000 -> (10000 / it.count).toLong()
                            else -> 1L
                        }

                        delay(delayTime)
                        scannedCount.element += 1
                        ReportScannedFile(function, path, scannedCount, it)
                    }
                } while (it.moveToNext())
            }
            it.close()
            // The let yields the cursor itself as the function's result, and the finally block
            // closes it again.
            it
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
