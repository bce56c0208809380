/*
 * Asks the scan fragment to update its clean button and ignores any exception that the update
 * throws.
 */
package app.alsalor.animation

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class RescanAction(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        try {
            fragment.updateCleanButton()
        } catch (_: Exception) {
        }
    }
}
