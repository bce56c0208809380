/*
 * Handles an interstitial's full-screen lifecycle. Dismissal and show failure both clear
 * InterstitialAdManager.cachedAd, so a used ad is not shown again, and then run the optional
 * caller callback. A successful show updates the counters in App.settings, and a click sets the
 * leaving-app flag.
 */
package app.adopen

import app.util.Analytics
import app.util.AppFlags
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.mireria.cleanup.filecleaner.junk.clean.App

class InterstitialShowCallback(val onDismissed: (() -> Unit)?, val onFailed: (() -> Unit)?, val onShown: (() -> Unit)?) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        InterstitialAdManager.cachedAd = null
        onDismissed?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        InterstitialAdManager.cachedAd = null
        onFailed?.invoke()

        Analytics.logEvent2("INT_SHOWN_FAIL", Pair("value", "err_${adError.message}"));
    }

    override fun onAdImpression() {}

    /**
     * The counters and last-show time are updated before onShown, so onShown sees the new values.
     */
    override fun onAdShowedFullScreenContent() {
        App.settings.interShowCount += 1
        App.settings.lastInterShowTime = System.currentTimeMillis()
        App.settings.interShowTotal += 1
        onShown?.invoke();
    }

    override fun onAdClicked() {
        AppFlags.isLeavingApp = true
    }
}
