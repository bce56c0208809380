/*
 * Calls updateCleanButton on the fragment; any Exception is caught and ignored, so the caller sees
 * no failure.
 */
package app.alsalor.animation

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class ScanRefreshGuardAlt(private val fragment: AlsaLorScanFragment) :
    () -> Unit {
    override fun invoke() {
        try {
            fragment.updateCleanButton()
        } catch (e: Exception) {
            return
        }
    }
}
