/*
 * Runs QueryMediaFiles with a 60-second limit and yields null instead of its result when the scan
 * takes longer.
 */
package app.largefiles

import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.withTimeoutOrNull

suspend fun LargeFilesScanFragment.ScanWithTimeout(
    function: (String, Int, Int) -> kotlin.Unit
): Any? {
    return withTimeoutOrNull(60000L) {
        QueryMediaFiles(function)
    }
}
