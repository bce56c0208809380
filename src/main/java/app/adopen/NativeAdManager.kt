package app.adopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import admob.MobileAdsFlags
import app.util.AppFlags
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.Analytics

object NativeAdManager {
    var nativeAd: NativeAd? = null
    var loading = false

    fun isLoaded(): Boolean {
        return nativeAd != null;
    }

    /**
     * Same guards as loadInterstitial; a held nativeAd also blocks reloading until it is cleared.
     */
    fun loadNativeAd(context: Context): kotlin.Unit {
        if (App.settings.vipStatus2) return

        if (!MobileAdsFlags.ready) return

        if (loading) return;

        if (!AppFlags.adsInitStarted) {
            return
        }

        if (isLoaded()) return

        // Set before the loader is built; the listener's onAdFailedToLoad and onAdLoaded both reset it.
        loading = true

        // Throws on a null context.
        val loaderBuilder = AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
        // The loaded ad is held until showAd places it.
        loaderBuilder.forNativeAd { ad -> nativeAd = ad }
        val nativeAdOptions = NativeAdOptions.Builder().build()

        val videoController = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                nativeAd = null
            }

            override fun onAdLoaded() {
                loading = false
            }

            // Clicks made while enterResultFragmentCount2 is exactly 1 also log a separate event.
            override fun onAdClicked() {
                AppFlags.isLeavingApp = true

                if (App.settings.enterResultFragmentCount2 == 1) {
                    Analytics.logEvent2("FIR_RES_NAT_CLK");
                }
            }
        }
        loaderBuilder.withAdListener(videoController)
        loaderBuilder.withNativeAdOptions(nativeAdOptions)
        val adLoader: AdLoader = loaderBuilder.build()
        val adRequest = AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build()
        adLoader.loadAd(adRequest)
    }

    fun showAd(frameLayout: FrameLayout) {
        if (App.settings.vipStatus2) return;
        // With no ad held, frameLayout is left untouched.
        if (nativeAd == null) {
            return
        }

        // Inflated with no parent; it joins frameLayout only after every field is filled.
        val adView = LayoutInflater.from(App.context).inflate(R.layout.native_ad_layout, null) as NativeAdView
        adView.isEnabled = false;

        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)

        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd!!.headline
        adView.mediaView!!.setMediaContent(nativeAd!!.mediaContent)

        // Optional fields hide their view when the value is null, so empty placeholders stay
        // hidden.
        if (nativeAd!!.body == null) {
            adView.bodyView!!.visibility = View.GONE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd!!.body
        }
        if (nativeAd!!.callToAction == null) {
            adView.callToActionView!!.visibility = View.GONE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd!!.callToAction
        }
        if (nativeAd!!.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd!!.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd!!.price == null) {
            adView.priceView!!.visibility = View.GONE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd!!.price
        }
        if (nativeAd!!.store == null) {
            adView.storeView!!.visibility = View.GONE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd!!.store
        }
        if (nativeAd!!.starRating == null) {
            adView.starRatingView!!.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar?)?.rating = nativeAd!!.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd!!.advertiser == null) {
            adView.advertiserView!!.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd!!.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        adView.setNativeAd(nativeAd)

        // Replaces any earlier ad in the container.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)

        // Clearing nativeAd lets loadNativeAd fetch again; each held ad is placed once.
        nativeAd = null;
    }
}
