package callback

import android.content.Intent
import app.adopen.InterstitialAdManager
import app.adopen.OpenAdCallback
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.splash.SplashActivity

/**
 * SplashActivity's counterpart of SplashAdListener: main opens once the app-open ad is gone or
 * could not be shown; the high-priority flag only picks event names.
 */
class SplashOpenAdCallback(private val activity: SplashActivity) : OpenAdCallback {
    override fun onAdUnavailable() {
        if (!activity.isHighPriority) {
            Analytics.logEvent2("SPLASH_OPEN_SHOW_FAILED")
        }
        goToMain()
    }

    override fun onAdDismissed() {
        if (activity.isHighPriority) {
            Analytics.logEvent2("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            Analytics.logEvent2("SPLASH_OPEN_CLOSED")
        }
        goToMain()
        InterstitialAdManager.loadInterstitial(activity)
    }

    override fun onAdShown() {
        if (activity.isHighPriority) {
            Analytics.logEvent2("SPLASH_HIGH_SHOWN")
            Analytics.logEvent2("SPLASH_HIGH_OPEN_SHOWN")
        } else {
            Analytics.logEvent2("SPLASH_SHOWN")
            Analytics.logEvent2("SPLASH_OPEN_SHOWN")
        }
    }

    /**
     * The same step as SplashActivity's no-ad path.
     */
    private fun goToMain() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit)
    }
}
