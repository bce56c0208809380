package app.adopen

import app.util.Analytics
import b9.an1
import com.mireria.cleanup.filecleaner.junk.clean.App

class InterstitialShowCallback(val onDismissed: (() -> Unit)?, val onFailed: (() -> Unit)?, val onShown: (() -> Unit)?) : v7.l_2() {
    override fun b() {
        // Dropping the cache means a new load is needed before the next show.
        InterstitialAdManager.cachedAd = null
        onDismissed?.invoke()
    }

    override fun c(adError: v7.a_2) {
        InterstitialAdManager.cachedAd = null
        onFailed?.invoke()

        Analytics.logEvent2("INT_SHOWN_FAIL", Pair("value", "err_${adError.b}"));
    }

    override fun d() {}

    override fun e() {
        // Count and total both rise by one, and the time is stamped before onShown runs.
        App.settings.adImpressionCount24Hour += 1
        App.settings.adImpressionTimestamp = System.currentTimeMillis()
        App.settings.adImpressionCount += 1
        onShown?.invoke();
    }

    override fun a() {
        an1.c = true
    }
}
