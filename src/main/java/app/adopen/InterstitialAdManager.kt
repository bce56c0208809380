package app.adopen

import android.app.Activity
import app.util.Analytics
import admob.MobileAdsFlags
import app.util.AppFlags
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.util.Timer

object InterstitialAdManager {
    val adRequest = AdRequest.Builder().build()

    var cachedAd: InterstitialAd? = null
    var loading = false
    var cacheTime = 0L

    /**
     * Returns early for VIP users, when either flag is off, while a load is pending, or while a
     * fresh ad is cached.
     */
    fun loadInterstitial(activity: Activity, onLoaded: (() -> Unit)? = null) {
        if (App.settings.vipStatus2) return
        if (!MobileAdsFlags.ready) return
        if (loading) return
        if (!AppFlags.adsInitStarted) {
            return
        }
        if (isCacheValid()) return

        // Set before the request so repeat calls stop at the check above until a callback resets
        // it.
        loading = true

        val startTime = System.currentTimeMillis()
        // Each probe has its own Timer, so cancelling one leaves the others running.
        val timer15 = Timer().also {
            it.schedule(Timeout15Task(it), 15000)
        }
        val timer20 = Timer().also {
            it.schedule(Timeout20Task(it), 20000)
        }
        val timer30 = Timer().also {
            it.schedule(Timeout30Task(it), 30000)
        }

        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, app.adopen.InterstitialLoadCallback(null, startTime, timer15, timer20, timer30))
    }

    fun isCacheValid(): Boolean {
        // Four hours: 4 * 60 * 60 * 1000 = 14,400,000 ms since cacheTime.
        return cachedAd != null && System.currentTimeMillis() - cacheTime < 4 * 60 * 60 * 1000
    }

    fun showInterstitial(
        activity: Activity,
        onFailure: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
        onAdShown: (() -> Unit)? = NoOpCallback
    ) {
        if (App.settings.vipStatus2) {
            Analytics.logEvent2("INT_SHOWN_FAIL", Pair("value", "isVip"))

            onFailure?.invoke()
            return
        }
        // An ad older than four hours counts as no cache and is reported as noCache.
        if (isCacheValid()) {
            // Gọi đến sdk: Hiển thị interstitial ad
            Analytics.logEvent2("INTER_ALL_SHOWN")

            cachedAd?.fullScreenContentCallback = InterstitialShowCallback(onAdClosed, onFailure, onAdShown)
            cachedAd?.show(activity)

            // Cleared right after the show call, so one cached ad is shown at most once.
            cachedAd = null
        } else {
            Analytics.logEvent2("INT_SHOWN_FAIL", Pair("value", "noCache"))
            onFailure?.invoke()
        }
    }
}
