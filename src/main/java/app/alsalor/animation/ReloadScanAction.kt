/*
 * Asks the fragment to refresh its clean button, catching any exception so it never leaves this
 * callback.
 */
package app.alsalor.animation

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class ReloadScanAction(private val fragment: AlsaLorScanFragment) : () -> Unit {
    override fun invoke() {
        try {
            fragment.updateCleanButton()
        } catch (error: Exception) {

        }
    }

}
