package app.adopen

import a8.e4_2
import a8.f3_2
import a8.g0_2
import a8.g3_2
import a8.l2
import a8.m2_2
import a8.p_2
import a8.r
import a8.x3_2
import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import b9.an1
import b9.d00
import b9.fn
import b9.g00
import b9.ix
import b9.n60
import b9.oc_2
import b9.oo
import b9.qp
import b9.v60
import com.applovin.exoplayer2.a.x0_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.Analytics
import v7.x_2

object NativeAdManager {
    var nativeAd: h8.b_2? = null
    var loading = false

    fun isLoaded(): Boolean {
        return nativeAd != null;
    }

    /**
     * Same guards as loadInterstitial; a held nativeAd also blocks reloading until it is cleared.
     */
    fun loadNativeAd(context: Context): kotlin.Unit {
        if (App.settings.vipStatus) return

        if (!oc_2.d) return

        if (loading) return;

        if (!an1.g) {
            return
        }

        if (isLoaded()) return

        // Set before the loader is built; the listener's b and i both reset it.
        loading = true

        // Throws on a null context; the checked value goes to both AdLoader constructors.
        val context2 = Preconditions.checkNotNull<Context>(context, "context cannot be null")
        val loaderBuilder =
            a8.j_2(p_2.f.b, context, "YOUR_NATIVE_AD_UNIT_ID", ix()).d(context, false) as g0_2
        val mediaAspectRatio = x0_2.i
        // Each setup call catches RemoteException on its own, so one failure does not skip the
        // later options.
        try {
            loaderBuilder.E3(g00(mediaAspectRatio))
        } catch (e2: RemoteException) {
            v60.g(5)
        }
        val nativeAdOptions = qp(4, false, -1, false, 1, null, false, 0, 0, false, 0)

        val videoController = object : v7.d_2() {
            override fun b(error: v7.m_2) {
                loading = false
                nativeAd = null
            }

            override fun i() {
                loading = false
            }

            // Clicks made while enterResultFragmentCount is exactly 1 also log a separate event.
            override fun onAdClicked() {
                an1.c = true

                if (App.settings.enterResultFragmentCount == 1) {
                    Analytics.logEvent2("FIR_RES_NAT_CLK");
                }
            }
        }
        try {
            loaderBuilder.Q3(x3_2(videoController))
        } catch (e: RemoteException) {
            v60.g(5)
        }
        try {
            loaderBuilder.o2(nativeAdOptions)
        } catch (e: RemoteException) {
            v60.g(5)
        }
        // On failure a fallback loader is built, so the request step below still runs.
        val adLoader: v7.f_2 = try {
            v7.f_2(context2, loaderBuilder.q(), e4_2.a)
        } catch (e: RemoteException) {
            v60.g(6)
            v7.f_2(context2, f3_2(g3_2()), e4_2.a)
        }
        val requestBuilder = l2()
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID")
        val adRequest = m2_2(requestBuilder)
        fn.a(adLoader.b)
        // When the flag is on, the request is sent from a background executor
        if (oo.c.e() as Boolean) {
            // Both flags must be true; then this method returns without sending on the calling
            // thread.
            if (r.d.c.a(fn.z9) as Boolean) {
                n60.b.execute(x_2(adLoader, adRequest))
                return
            }
        }
        try {
            // Otherwise the request is sent on the calling thread.
            adLoader.c.x1(adLoader.a.a(adLoader.b, adRequest))
        } catch (e: RemoteException) {
            v60.g(6)
        }
    }

    fun populateNativeAd(frameLayout: FrameLayout) {
        if (App.settings.vipStatus) return;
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

        (adView.headlineView as TextView).text = nativeAd!!.d()
        adView.mediaView!!.setMediaContent(nativeAd!!.f())

        // Optional fields hide their view when the value is null, so empty placeholders stay
        // hidden.
        if (nativeAd!!.b() == null) {
            adView.bodyView!!.visibility = View.GONE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd!!.b()
        }
        if (nativeAd!!.c() == null) {
            adView.callToActionView!!.visibility = View.GONE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd!!.c()
        }
        if (nativeAd!!.e() == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable((nativeAd!!.e()!! as d00).b)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd!!.g() == null) {
            adView.priceView!!.visibility = View.GONE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd!!.g()
        }
        if (nativeAd!!.j() == null) {
            adView.storeView!!.visibility = View.GONE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd!!.j()
        }
        if (nativeAd!!.i() == null) {
            adView.starRatingView!!.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar?)?.rating = nativeAd!!.i()!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd!!.a() == null) {
            adView.advertiserView!!.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = nativeAd!!.a()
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
