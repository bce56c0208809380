/*
 * This back-press callback is enabled as soon as it is built, and it passes every system back
 * press to the scan fragment's handleBack.
 */
package app.alsalor.animation

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class BackPressHandler(
    private val fragment: AlsaLorScanFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}
