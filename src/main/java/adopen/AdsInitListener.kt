package adopen

import android.util.Log
import app.util.AppFlags
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Told when MobileAds has finished initialising; from then on ad loads no longer count as made
 * before initialisation (the *_NOT_INIT_* events of AppOpenAdManager).
 */
class AdsInitListener(private val startTime: Long) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        AppFlags.adsInitialized = true
        Log.d("AdsInitListener", "MobileAds initialised in ${System.currentTimeMillis() - startTime} ms")
    }
}
