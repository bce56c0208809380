/*
 * Receives the result of an interstitial ad load and records it in InterstitialAdManager's shared
 * loading, cachedAd and cacheTime state. It logs the time elapsed since startTime and then cancels
 * the three timeout timers, so their tasks no longer report a late load.
 */
package app.adopen

import app.util.Analytics
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Timer

class InterstitialLoadCallback(val onFailure: (() -> Unit)?, val startTime: Long, val timeout15: Timer, val timeout20: Timer, val timeout30: Timer) : InterstitialAdLoadCallback() {

    /**
     * The cached ad is cleared before onFailure runs, so the callback sees no ad.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialAdManager.loading = false
        InterstitialAdManager.cachedAd = null
        onFailure?.invoke()

        InterstitialAdManager.loading = false

        // The elapsed time is measured from startTime: a load started at 1000 ms that ends at 4500
        // ms logs 3500 ms.
        Analytics.logEvent2("INT_RETURN_TIME", Pair("value", Analytics.formatDuration(System.currentTimeMillis() - this.startTime)))

        timeout15.cancel();
        timeout20.cancel();
        timeout30.cancel();
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialAdManager.loading = false
        InterstitialAdManager.cachedAd = ad
        // cacheTime records when this ad was stored.
        InterstitialAdManager.cacheTime = System.currentTimeMillis()

        Analytics.logEvent2("INT_RETURN_TIME", Pair("value", Analytics.formatDuration(System.currentTimeMillis() - this.startTime)))

        timeout15.cancel();
        timeout20.cancel();
        timeout30.cancel();
    }
}
