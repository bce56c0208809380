/*
 * Shows a first-launch guide screen and routes the user on to MainActivity. onCreate builds the
 * view binding by hand, looking up each required child in turn, and aborts with the first missing
 * view's resource name. Every exit starts MainActivity and, when a cached interstitial is valid,
 * shows it and requests a new one after it closes. A granted result for request code 1001 opens
 * the Junk screen through a deep link.
 */
package com.mireria.cleanup.filecleaner.junk.clean.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDeepLinkBuilder
import androidx.viewbinding.ViewBindings
import app.adopen.InterstitialAdManager
import app.junk.scan.ActivityRegistry
import app.junk.scan.BaseActivity
import app.ui.binding.InfoCardBinding
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R

class FirstOpenActivity : BaseActivity() {

    companion object {
        /**
         * Index of the grant result checked in onRequestPermissionsResult.
         */
        const val DEFAULT_INDEX = 0
    }

    private var binding: InfoCardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_first_open, null, false)
        // missingId always names the view about to be looked up, so when a lookup fails it holds
        // the ID reported in the exception. Example: if tv_allow is absent, the nesting stops with
        // missingId = R.id.tv_allow.
        var missingId = R.id.iv_center
        var newBinding: InfoCardBinding? = null
        val ivCenter = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_center)
        if (ivCenter != null) {
            missingId = R.id.tv_allow
            val tvAllow = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_allow)
            if (tvAllow != null) {
                missingId = R.id.tv_center_tips
                val tvCenterTips = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_center_tips)
                if (tvCenterTips != null) {
                    missingId = R.id.tv_later
                    val tvLater = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_later)
                    if (tvLater != null) {
                        missingId = R.id.tv_skip
                        val tvSkip = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_skip)
                        if (tvSkip != null) {
                            // Built only when all five children are found; the root is cast to
                            // ConstraintLayout, so a different root type throws
                            // ClassCastException.
                            newBinding = InfoCardBinding(
                                rootView as ConstraintLayout, ivCenter, tvAllow, tvCenterTips, tvLater, tvSkip
                            )
                        }
                    }
                }
            }
        }
        // Stops here rather than running with a partial layout; getResourceName turns the integer
        // ID into its package:type/name form.
        if (newBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId))
            )
        }
        binding = newBinding

        setContentView(newBinding.root)
        ActivityRegistry.activities.add(this)
        // Translucent status is cleared so that the transparent statusBarColor set below takes
        // effect. That color applies only together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // ✅ Allow content to extend under the status bar (Edge-to-Edge)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // ✅ Make the status bar transparent for edge-to-edge effect
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        Analytics.logEvent2("GUIDE_PERM_PAGE")

        // Starts MainActivity without finishing this activity, unlike the other exits, so this
        // screen stays on the task beneath it.
        binding?.tvAllow?.setOnClickListener {
            Analytics.logEvent2("GUIDE_PERM_JUMP")
            startActivity(Intent(this, MainActivity::class.java))
            // The ad is shown only when a cached one is still valid; its close callback requests a
            // fresh one.
            if (InterstitialAdManager.isCacheValid()) {

                InterstitialAdManager.showInterstitial(
                    this,
                    onFailure = { return@showInterstitial },
                    onAdShown = { return@showInterstitial },
                    onAdClosed = {
                        InterstitialAdManager.loadInterstitial(this , null)
                    }
                )


            }
            overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit)
        }
        // Logs the same event as the allow button, but goes through openMainActivity and then
        // finishes this activity.
        binding?.value?.setOnClickListener {
            Analytics.logEvent2("GUIDE_PERM_JUMP")
            openMainActivity()
            finish()
        }

        // The mode-flag overload of Html.fromHtml exists only from API 24 (N); older versions use
        // the one-argument form. toString drops any styling and leaves plain text.
        val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.first_open_tips), Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            Html.fromHtml(getString(R.string.first_open_tips)).toString()
        }

        binding?.title?.text = description

        val scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale_result_first_btn)
        binding?.tvAllow?.startAnimation(scaleAnim)
    }

    override fun onBackPressed() {
        Analytics.logEvent2("GUIDE_PERM_BACK")
        openMainActivity()
        finish()
    }

    /**
     * Shared by the back press and the second button, which both finish this activity after it
     * returns.
     */
    fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))

        if (InterstitialAdManager.isCacheValid()) {

            InterstitialAdManager.showInterstitial(
                this,
                onFailure = { return@showInterstitial },
                onAdShown = { return@showInterstitial },
                onAdClosed = {
                    InterstitialAdManager.loadInterstitial(this)
                }
            )


        }


        overridePendingTransition(
            R.anim.fragment_translate_right_enter,
            R.anim.fragment_translate_right_exit
        )
    }

    /**
     * Success requires request code 1001 and a first result of PERMISSION_GRANTED. An empty result
     * array, which is delivered when the request is interrupted, falls to the failure branch, and
     * so does [PERMISSION_DENIED].
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1001 && grantResults.isNotEmpty() &&
            grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED
        ) {
            Analytics.logEvent2("GUIDE_PERM_SUC")
            // Builds a PendingIntent that opens MainActivity's nav_graph at JunkFragment and sends
            // it at once.
            val deepLinkBuilder = NavDeepLinkBuilder(this)
            deepLinkBuilder.setGraph(R.navigation.nav_graph)
            deepLinkBuilder.setDestination(R.id.JunkFragment)
            deepLinkBuilder.setComponentName(MainActivity::class.java)
            deepLinkBuilder.createPendingIntent().send()
            overridePendingTransition(
                R.anim.fragment_translate_right_enter,
                R.anim.fragment_translate_right_exit
            )
        } else {
            Analytics.logEvent2("GUIDE_PERM_FAIL")
        }
    }
}
