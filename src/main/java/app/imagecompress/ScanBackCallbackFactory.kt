/*
 * Builds the scan screen's back-press handler, which shows the lazily created scan config dialog
 * instead of leaving.
 */
package app.imagecompress

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionScanFragment

class ScanBackCallbackFactory(
    private val fragment: ImageCompressionScanFragment
) : Function0<OnBackPressedCallback> {
    override fun invoke(): OnBackPressedCallback {
        // It is created enabled, so it intercepts back presses as soon as it is registered.
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                fragment.lazyScanConfig.value
                    .showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
