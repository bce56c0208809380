/*
 * Callback that refreshes the scan fragment's clean button, swallowing any exception the refresh
 * throws.
 */
package app.junk

import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class ScanFragmentRefresher(private val fragment: JunkScanFragment) : Function0<Unit> {
    override fun invoke() {
        try {
            JunkScanFragment.updateCleanButton(fragment)
        } catch (e: Exception) {
        }
    }
}
