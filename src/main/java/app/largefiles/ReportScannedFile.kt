/*
 * Calls the progress callback on the main dispatcher with the path, the current count and the
 * cursor's total row count.
 */
package app.largefiles

import android.database.Cursor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReportScannedFile(
    function: (String, Int, Int) -> kotlin.Unit,
    path: String,
    index: Ref.IntRef,
    resource: Cursor
) {
    withContext(Dispatchers.Main) {
        function(path, index.element, resource.count)
    }
}
