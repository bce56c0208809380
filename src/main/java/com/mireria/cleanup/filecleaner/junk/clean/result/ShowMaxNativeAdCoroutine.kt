/*
 * Coroutine body that either shows the fragment's native ad, logging NAT_TIMEOK first, or hides
 * the ad container, depending on the page type.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.view.View
import app.util.Analytics
import kotlinx.coroutines.CoroutineScope

class ShowMaxNativeAdCoroutine internal constructor(val type: Int, val fragment: ResultFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Types 2, 3, 5, 6, 8 and NOTIFY_TYPE show the ad; every other type hides it.
        val showMax = (type == 2) || (type == 3) ||
                (type == 5) || (type == 6) ||
                (type == 8) || (type == ResultFragment.NOTIFY_TYPE)
        if (showMax) {
            Analytics.logEvent("NAT_TIMEOK")
            fragment.showNativeAd()
        } else {
            fragment.binding?.adContainer?.visibility = View.GONE
        }
    }
}
