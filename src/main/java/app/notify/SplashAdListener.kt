/*
 * Reacts to open-ad outcomes on the splash screen. An unavailable or dismissed ad sends
 * LoadingActivity to its main screen, and each outcome logs events whose names depend on the
 * activity's highPriority flag.
 */
package app.notify

import app.adopen.InterstitialAdManager
import app.adopen.OpenAdCallback
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity

class SplashAdListener(private val activity: LoadingActivity) : OpenAdCallback {
    override fun onAdUnavailable() {
        if (!activity.highPriority) {
            Analytics.logEvent2("SPLASH_OPEN_SHOW_FAILED")
        }
        activity.goToMain()
    }

    /**
     * highPriority is read for the event name before being refreshed from settings, and the
     * interstitial preload starts only after navigation.
     */
    override fun onAdDismissed() {
        if (activity.highPriority) {
            Analytics.logEvent2("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            Analytics.logEvent2("SPLASH_OPEN_CLOSED")
        }
        activity.goToMain()
        activity.highPriority = App.settings.isHighPriority()
        InterstitialAdManager.loadInterstitial(activity)
    }

    override fun onAdShown() {
        if (activity.highPriority) {
            Analytics.logEvent2("SPLASH_HIGH_SHOWN")
            Analytics.logEvent2("SPLASH_HIGH_OPEN_SHOWN")
        } else {
            Analytics.logEvent2("SPLASH_SHOWN")
            Analytics.logEvent2("SPLASH_OPEN_SHOWN")
        }
    }
}
