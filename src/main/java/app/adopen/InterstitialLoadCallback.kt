package app.adopen

import app.util.Analytics
import java.util.Timer

/**
 * Both outcomes reset loading and cancel all three probe timers, so no OVER event fires after a
 * result.
 */
class InterstitialLoadCallback(val onFailure: (() -> Unit)?, val startTime: Long, val timeout15: Timer, val timeout20: Timer, val timeout30: Timer) : d8.b_2() {

    override fun a(loadAdError: v7.m_2) {
        InterstitialAdManager.loading = false
        InterstitialAdManager.cachedAd = null
        onFailure?.invoke()

        InterstitialAdManager.loading = false

        // Elapsed time since loadInterstitial started, e.g. a result after 4200 ms logs that span
        // formatted.
        Analytics.logEvent2("INT_RETURN_TIME", Pair("value", Analytics.durationBucket(System.currentTimeMillis() - this.startTime)))

        timeout15.cancel();
        timeout20.cancel();
        timeout30.cancel();
    }

    override fun b(ad: Any) {
        val ad = ad as d8.a_2
        InterstitialAdManager.loading = false
        InterstitialAdManager.cachedAd = ad
        // Start of the four-hour window checked by isCacheValid.
        InterstitialAdManager.cacheTime = System.currentTimeMillis()

        Analytics.logEvent2("INT_RETURN_TIME", Pair("value", Analytics.durationBucket(System.currentTimeMillis() - this.startTime)))

        timeout15.cancel();
        timeout20.cancel();
        timeout30.cancel();
    }
}
