/*
 * Walks the path column of every external MediaStore file row. Each non-empty path is paced with a
 * short delay, then reported on the main thread as the path, a running count and the total row
 * count. A missing context, resolver or cursor ends the scan silently, and errors are printed, not
 * thrown.
 */
package app.scan

import android.database.Cursor
import android.provider.MediaStore

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScanFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun scanQuery(
    pm: AppCleanScanFragment,
    cb: (String, Int, Int) -> Unit,
) {
    var cursor: Cursor? = null
    try {
        cursor = pm.context?.contentResolver
            ?.query(MediaStore.Files.getContentUri("external"), arrayOf("_data"), null, null, null)
        val c: Cursor = cursor ?: return
        // An empty cursor skips the loop, which also keeps the pacing division below from dividing
        // by zero.
        if (c.count > 0 && c.moveToFirst()) {
            var i = 0
            do {
                // A row that cannot be read counts as an empty path and is skipped.
                val data: String? = try {
                    c.getString(c.getColumnIndexOrThrow("_data"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (data != null && data.length > 0) {
                    val count = c.count
                    // Pacing spreads small scans over about five or ten seconds: 2000 rows wait 2
                    // ms each, while 8000 rows and larger sets wait 1 ms.
                    val delayMs = when {
                        count < 5000 -> 5000 / count
                        count < 10000 -> 10000 / count
                        else -> 1
                    }
                    delay(delayMs.toLong())
                    i++
                    withContext(Dispatchers.Main) { cb(data, i, c.count) }
                }
            } while (c.moveToNext())
        }
        c.close()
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
