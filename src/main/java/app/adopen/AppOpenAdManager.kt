/*
 * Loads and shows a single cached app-open ad, keeping the loaded ad and the loading and showing
 * flags in this object so that concurrent loads and overlapping shows are refused. loadAd requests
 * the ad, logs how long it took and uses three one-shot timers to report loads still pending at
 * 15, 20 and 30 seconds. showAdIfAvailable shows the ad only while it is under four hours old,
 * then reports to an OpenAdCallback. Dismissing the ad, or failing to show it, clears it so the
 * next loadAd can fetch a new one. A click can schedule a notification that is posted 15 seconds
 * later if the app is still in the background.
 */
package app.adopen

import android.app.Activity
import admob.MobileAdsFlags
import app.util.AppFlags
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.util.Analytics
import app.util.SubscriptionTimer
import app.notify.NotificationHelper as NotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

object AppOpenAdManager {

    /**
     * The last loaded ad. It is cleared on dismiss or show failure, so each loaded ad is shown at
     * most once.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * True from the request until either load callback runs; it blocks a second request.
     */
    var isLoading = false
    var isShowingAd = false
    /**
     * Wall-clock time of the last successful load, checked by isAdAvailable for expiry.
     */
    var loadTimeMillis = 0L

    /**
     * A silent load skips the SPLASH_OPEN_* events but still logs the timer events and the
     * return-time event.
     */
    fun loadAd(silent: Boolean) {

        if (App.settings.vipStatus2) return

        if (!silent) {
            Analytics.logEvent2("SPLASH_OPEN_LOAD")
        }

        if (!MobileAdsFlags.ready) {
            if (!silent) {
                Analytics.logEvent2("SPLASH_OPEN_LOAD_FAILED")
            }
            return
        }

        // A request is skipped while one is in flight or while a fresh ad is still cached.
        if (!AppFlags.openAdEnabled || isLoading || isAdAvailable()) return

        isLoading = true

        val startTime = System.currentTimeMillis()

        // Each timer runs its own thread. It logs only if the load is still pending when it fires,
        // then cancels itself. A finished load cancels it early.
        val timer15 = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (isLoading) {
                        Analytics.logEvent2("OPEN_RETURN_15")
                    }
                    this@apply.cancel()
                }
            }, 15000)
        }

        val timer20 = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (isLoading) {
                        Analytics.logEvent2("OPEN_RETURN_20")
                    }
                    this@apply.cancel()
                }
            }, 20000)
        }

        val timer30 = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (isLoading) {
                        Analytics.logEvent2("OPEN_RETURN_30")
                    }
                    this@apply.cancel()
                }
            }, 30000)
        }

        // This is captured when the request is made, so the NOT_INIT events describe the state at
        // request time rather than at callback time.
        val isTest = !AppFlags.adsInitialized

        AppOpenAd.load(
            App.context,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    if (isTest) {
                        Analytics.logEvent2("OPEN_AD_NOT_INIT_SUC")
                    }
                    appOpenAd = ad
                    isLoading = false
                    loadTimeMillis = System.currentTimeMillis()

                    if (!silent) {
                        Analytics.logEvent2("SPLASH_OPEN_LOADED")
                    }

                    // Elapsed request time in milliseconds, grouped by Analytics.durationBucket
                    // before it is logged.
                    val duration = System.currentTimeMillis() - startTime
                    Analytics.logEvent2(
                        "OPEN_RETURN_TIME",
                        "value" to Analytics.durationBucket(duration)
                    )

                    timer15.cancel()
                    timer20.cancel()
                    timer30.cancel()

                    ad.responseInfo.mediationAdapterClassName
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (isTest) {
                        Analytics.logEvent2("OPEN_AD_NOT_INIT_FAIL")
                    }
                    // The ad field is left unchanged here, so a previously cached ad is not
                    // cleared by a failed load.
                    isLoading = false

                    if (!silent) {
                        Analytics.logEvent2("SPLASH_OPEN_LOAD_FAILED")
                    }

                    val duration = System.currentTimeMillis() - startTime
                    Analytics.logEvent2(
                        "OPEN_RETURN_TIME",
                        "value" to Analytics.durationBucket(duration)
                    )

                    timer15.cancel()
                    timer20.cancel()
                    timer30.cancel()
                }
            }
        )
    }

    fun isAdAvailable(): Boolean {
        // 4 * 3600000 ms is 14,400,000 ms, or four hours. An ad loaded 4h01m ago is treated as
        // unavailable.
        return appOpenAd != null &&
                (System.currentTimeMillis() - loadTimeMillis) < (4 * 3600000)
    }

    /**
     * The callback gets onAdUnavailable for VIP users and for missing or expired ads. When an ad
     * is already showing, the activity is destroyed or the app is in the background, the method
     * returns without calling the callback at all.
     */
    fun showAdIfAvailable(activity: Activity, callback: OpenAdCallback) {

        if (App.settings.vipStatus2) {
            callback.onAdUnavailable()
            return
        }

        if (isShowingAd) return

        if (!isAdAvailable()) {
            callback.onAdUnavailable()
            return
        }

        if (activity.isDestroyed) return
        if (App.inBackground) return

        // This is set before show() so a second call made while the ad is opening returns early.
        isShowingAd = true

        appOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {

                override fun onAdClicked() {
                    Analytics.logEvent2("OPEN_AD_CLK")
                    // The delayed task below reads this flag, so code that clears it within 15
                    // seconds stops the notification.
                    App.firstLaunchPending = true

                    val candidates = mutableListOf<Int>()
                    if (SubscriptionTimer.isPromoDue()) candidates.add(1)
                    if (SubscriptionTimer.isScanDue()) candidates.add(2)
                    if (SubscriptionTimer.isSyncDue()) candidates.add(3)

                    // Due types rotate across clicks. With candidates [1,2,3] and last 2, idx is 1
                    // and type 3 is chosen. With last 3, (2+1)%3 is 0, so type 1 is chosen. With
                    // candidates [2,3] and last 1, idx becomes 2 and (2+1)%2 is 1, so type 3 is
                    // chosen.
                    val selectedType = if (candidates.isEmpty()) {
                        -1
                    } else {
                        val last = App.settings.lastOpenAdType

                        if (last == -1 || candidates.size == 1) {
                            candidates[0]
                        } else {
                            // a last type that is no longer a candidate counts as past the end
                            val idx = candidates.indexOf(last).let { if (it == -1) candidates.size else it }
                            candidates[(idx + 1) % candidates.size]
                        }
                    }

                    if (selectedType != -1) {
                        // The choice is persisted so that the next click continues the rotation.
                        App.settings.lastOpenAdType = selectedType

                        GlobalScope.launch(Dispatchers.Default) {

                            // Waits 15 seconds, then posts only if the user is still away and the
                            // pending flag was not cleared.
                            delay(15000)

                            if (App.inBackground && App.firstLaunchPending) {

                                val notificationHelper = NotificationManager

                                try {
                                    // Any earlier notification with the same id is cancelled
                                    // before the new one is posted. Throwables from this block are
                                    // swallowed, so the coroutine ends quietly.
                                    notificationHelper.notificationManager.cancel(2005)

                                    when (selectedType) {

                                        1 -> {
                                            notificationHelper.showJunkNoti(2005)
                                        }

                                        2 -> {
                                        }

                                        else -> {
                                            notificationHelper.showBatteryNotification(2005)
                                        }
                                    }

                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    // The dismissed callback is skipped while the app is in the background. The
                    // flags above are reset either way.
                    if (!App.inBackground) {
                        callback.onAdDismissed()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    isLoading = false
                    appOpenAd = null
                    isShowingAd = false
                    callback.onAdUnavailable()
                }

                override fun onAdShowedFullScreenContent() {
                    callback.onAdShown()
                }
            }
        appOpenAd?.show(activity)
    }
}
