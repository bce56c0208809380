/*
 * Hides the scan screen's animation, scan view and both text labels, then starts the ad view and
 * clears startPending. After waiting 1.7 seconds it hides the ad view again. Each step uses a
 * null-safe binding, so a destroyed view skips it.
 */
package app.largefiles

import android.view.View
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.delay

suspend fun LargeFilesScanFragment.interstitialFlowCoroutine() {
    binding?.let {
        it.lottieView.visibility = View.INVISIBLE
        it.scanView.visibility = View.INVISIBLE
        it.tvPro.visibility = View.INVISIBLE
        it.tvSkip.visibility = View.INVISIBLE

        it.adView.start()

    }

    startPending = false

    delay(1700)

    binding?.apply {
        adView.setVisibility(View.INVISIBLE)
    }

}
