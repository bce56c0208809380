/*
 * Takes scan progress in thousandths, where 1000 means complete, and mirrors it on the progress
 * bar and as a percentage. Passing 330 and then 660 starts background color animations. Reaching
 * exactly 1000 shows backDialog and records the notify time. It then goes to SimilarInfoFragment,
 * directly when ads are disabled or through the fragment's interstitial flow otherwise.
 */
package app.similar.flow

import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.App
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import app.util.NavControllerUtils
import app.util.SubscriptionTimer
import app.util.animateBlueToYellow
import app.util.animateYellowToOrange
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarScanningFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimilarScanProgressListener(private val fragment: SimilarScanningFragment) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        val b = fragment.binding ?: return
        // The animated setProgress overload exists only from API 24, and older versions jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= 24) b.scanView.progressBar.setProgress(progress, true) else b.scanView.progressBar.setProgress(progress)
        // Because of the else-if, a jump from below 330 straight past 660 skips the yellow step.
        // Each flag is cleared when its animation starts, so later updates above a threshold don't
        // restart it.
        if (progress > 660) {
            if (fragment.canShowAd) {
                fragment.canShowAd = false
                fragment.animateYellowToOrange(1200L) { color -> b.root.setBackgroundColor(color) }
            }
        } else if (progress > 330) {
            if (fragment.firstLaunch) {
                fragment.firstLaunch = false
                fragment.animateBlueToYellow(1200L) { color -> b.root.setBackgroundColor(color) }
            }
        }
        if (progress == 1000) {
            fragment.lifecycleScope.launch {
                // Suspends until showAndAwait returns, so the notify time and navigation come only
                // afterwards.
                fragment.backDialog.value.showAndAwait()
                SubscriptionTimer.markNotifyTime()
                // Navigation waits until the fragment is resumed. This lambda is used directly
                // when ads are off and is passed twice to isShowInterstitialFlow.
                val onDone: () -> Unit = {
                    fragment.lifecycleScope.launchWhenResumed {
                        NavControllerUtils.findController(fragment)
                            ?.navigateSafely(R.id.action_SimilarScanningFragment_to_SimilarInfoFragment)
                    }
                }
                if (AppFlags.adsDisabled) {
                    onDone()
                } else {
                    Analytics.logEvent2("DUP_INT_TIMEOK")
                    fragment.isShowInterstitialFlow(
                        {
                            // Hides the scan views while the interstitial is prepared
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.headerLayout.visibility = View.INVISIBLE
                                binding.scanView.visibility = View.INVISIBLE
                                binding.adLoadingView.start()
                            }
                            // Keeps the loading view up for 1.7 s, then re-reads the binding in
                            // case the view was destroyed during the delay.
                            delay(1700)
                            fragment.binding?.adLoadingView?.visibility = View.INVISIBLE
                        },
                        {
                            fragment.lifecycleScope.launch { delay(300) }
                        },
                        onDone,
                        SimilarInterstitialShownLogger,
                        onDone)
                }
            }
        }
        // Integer division turns 457 into "45%" and 1000 into "100%".
        b.scanView.proTv.text = (progress / 10).toString() + "%"
    }
}
