/*
 * Shows the scan fragment's Lottie view 300 ms after the call, in a coroutine tied to the
 * fragment's lifecycle. A null binding at that moment skips the change.
 */
package app.largefiles

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LargeFilesScanFragment.startInterstitialFlow() {
    lifecycleScope.launch {
        delay(300)
        binding?.lottieView?.visibility = View.VISIBLE
    }
}
