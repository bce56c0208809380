/*
 * Runs the media scan but cancels it after sixty seconds, returning normally with any later rows
 * left unreported.
 */
package app.scan

import com.mireria.cleanup.filecleaner.junk.clean.appclean.AppCleanScanFragment

import kotlinx.coroutines.withTimeoutOrNull

suspend fun scanTimeout(
    pm: AppCleanScanFragment,
    cb: (String, Int, Int) -> Unit,
) {
    withTimeoutOrNull(60_000L) { scanQuery(pm, cb) }
}
