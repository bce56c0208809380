package com.mireria.cleanup.filecleaner.junk.clean.notify

import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.work.BackupWorker
import com.tenjin.android.TenjinSDK
import admob.MobileAdsFlags
import app.util.AppFlags
import adopen.AdsInitListener
import app.adopen.AppOpenAdManager
import app.adopen.InterstitialAdManager
import app.junk.scan.BaseActivity
import androidx.core.content.ContextCompat
import app.ui.binding.SplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import consent.ConsentInfoUpdateListener
import app.notify.ProgressUpdateAction
import app.notify.SplashAdListener
import app.notify.handleLoadingIntent
import state.ServiceState
import app.util.Analytics
import app.util.AppUtils
import app.util.BillingManager
import app.util.areNotificationsEnabled2
import app.util.launchIntAnimator
import app.util.playLottie

class LoadingActivity : BaseActivity() {
    private var binding: SplashBinding? = null
    private lateinit var consentInformation: ConsentInformation
    private var splashPending = true
    var highPriority = true

    // Ready when an app-open ad was loaded within the last four hours or the user is VIP
    private fun isReadyToProceed(): Boolean {
        if (!(AppOpenAdManager.appOpenAd != null && System.currentTimeMillis() - AppOpenAdManager.loadTimeMillis < 4 * 60 * 60 * 1000L)) {
            if (!App.settings.isVip()) {
                AppUtils.isNetworkAvailable(this)
                return false
            }
        }
        return true
    }

    private fun loadAds() {
        AppOpenAdManager.loadAd(highPriority)
        InterstitialAdManager.loadInterstitial(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("LOADING_PAGE")
        Analytics.logEvent("OPEN_CHANCE")
        App.settings.appMonitorShow = false
        // 0 means the activity was not opened from a tracked entry point. Unknown codes log
        // nothing.
        val type = intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0)
        if (type != 0) {
            when (type) {
                1001 -> Analytics.logEvent("NOTIBAR_JUNK_CLK")
                2001 -> Analytics.logEvent("NOTIBAR_DEEP_CLK")
                4001 -> Analytics.logEvent("NOTIBAR_BAT_CLK")
                5001 -> Analytics.logEvent("NOTI_UNI_CLK")
                3001, 3002 -> Analytics.logEvent("NOTIBAR_PRO_CLK")
                9001, 9002, 9003 -> Analytics.logEvent("NOTI_OPEN_CLK")
                9004 -> Analytics.logEvent("NOTI_DUIDE1_CLK")
                9005 -> Analytics.logEvent("NOTI_DUIDE2_CLK")
                9006 -> Analytics.logEvent("NOTI_DUIDE3_CLK")
                9007 -> Analytics.logEvent("NOTI_OPEN_CLK")
                9008 -> Analytics.logEvent("WIDGET_CLK")
                9009 -> Analytics.logEvent("SHORTCUTS_CLK")
                9010 -> Analytics.logEvent("NC_NOTIBAR_CLK")
            }
        }

        if (this.areNotificationsEnabled2()) {
            Analytics.logEvent("LOADING_NOTI_ON")
        }

        // From Android 11 storage counts as granted only with all-files access. Earlier versions
        // check WRITE_EXTERNAL_STORAGE.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            Analytics.logEvent("LOADING_STO_ON")
        }
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // This must be set before initAdManager runs below, because loadAds passes it to the
        // app-open loader and finishLoading picks event names from it.
        highPriority = App.settings.isFirstRun()

        lifecycleScope.launch {
            initAdManager()
        }

        App.settings.apply {
            needFirst = false
        }
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        AppUtils.resetDailyCounterIfExpired()
        AppUtils.resetSecondaryCounterIfExpired()
        BillingManager.queryPurchases(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            val context = this@LoadingActivity.applicationContext
            // The service is started only when it is not already marked as running.
            if (!ServiceState.isRunning) {
                val serviceIntent = Intent(context, NotificationService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12+ while in the background, hand the work to a worker instead of starting the service
                    if (App.inBackground) {
                        val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
                            .addTag("BackupWorker")
                            .build()
                        WorkManager.getInstance(context).enqueue(request)
                        // Returning here skips starting the service directly.
                        return@launchWhenResumed
                    }
                }
                // From Android 8 a background-capable start must use startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(serviceIntent)
                } else {
                    context?.startService(serviceIntent)
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY").connect()

        val bLevel = AppUtils.getBatteryLevelTag()
        Analytics.logEvent2("BAT_POWER", "value" to bLevel)
    }

    /**
     * Back is swallowed, so the splash cannot be dismissed before it routes onward.
     */
    override fun onBackPressed() {
    }

    companion object {
        const val DEFAULT_CODE = 0

        fun finishLoading(activity: LoadingActivity) {
            Analytics.logEvent("LOADING_SUC")
            if (activity.highPriority) {
                Analytics.logEvent("SPLASH_HIGH_TIMEOK")
            } else {
                Analytics.logEvent("SPLASH_TIMEOK")
            }
            Analytics.logEvent("OPEN_TIMEOK")
            // Without an available app-open ad the splash goes straight to main. Otherwise
            // SplashAdListener takes over.
            if (AppOpenAdManager.isAdAvailable()) {
                Analytics.logEvent("OPEN_SHOWN")
                if (!activity.highPriority) Analytics.logEvent("SPLASH_OPEN_SHOW")
                AppOpenAdManager.showAdIfAvailable(activity, SplashAdListener(activity))
            } else {
                activity.goToMain()
            }
        }

        /**
         * The bar starts from its current value rather than 0, so it never jumps backwards, and
         * reaches 4000 in 500 ms.
         */
        private fun animateProgress(activity: LoadingActivity, binding: SplashBinding) {
            activity.launchIntAnimator(
                from = binding.progressBar.progress,
                to = 4000,
                duration = 500L,
                onUpdate = ProgressUpdateAction(binding, activity),
            ).start()
        }
    }

    fun goToMain() {
        // If handling the launch intent throws, plain MainActivity is opened. The splash finishes
        // in both cases.
        try {
            handleLoadingIntent(applicationContext, intent)
        } catch (e: Exception) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun initAdManager() {
        val parameters = ConsentRequestParameters.Builder().build()

        Analytics.logEvent("CMP_POP")
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update runs asynchronously. The canRequestAds check right after it reads only the
        // consent state already stored, so on a first launch it can be false here.
        consentInformation.requestConsentInfoUpdate(
            this,
            parameters,
            ConsentInfoUpdateListener(this),
            ConsentInfoUpdateListener(this),
        )

        if (consentInformation.canRequestAds()) {
            val appContext = applicationContext
            try {
                // This is set before initialize, so it stays true even when initialize throws.
                // MobileAdsFlags.ready is set only when no exception was raised.
                AppFlags.adsInitStarted = true
                val initStart = System.currentTimeMillis()
                val testDeviceIds = listOf("FD515A0B7395CD70C87CD14FE1A09470")
                val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(configuration)
                MobileAds.initialize(appContext, AdsInitListener(initStart))
                MobileAdsFlags.ready = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Ads are loaded even if MobileAds setup threw above.
            loadAds()
            showNormalUi()
        } else {
            // Without consent the splash goes static and hides its progress. Nothing in this
            // method moves on from here.
            binding?.lottieView?.setImageResource(R.drawable.ic_splash_no_anim)
            binding?.progressBar?.visibility = View.INVISIBLE
            binding?.contentLayout?.visibility = View.INVISIBLE
        }
    }

    private fun showNormalUi() {
        splashPending = false
        binding?.let { binding ->
            binding.progressBar.visibility = View.VISIBLE
            // VIP users see the progress bar but not the content layout.
            if (App.settings.isVip()) {
                binding.contentLayout.visibility = View.INVISIBLE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
            }

            // Fast path: the bar fills 0 to 4000 in 1000 ms, and finishLoading runs after a delay
            // of the same length.
            if (isReadyToProceed()) {
                lifecycleScope.launch {
                    binding.lottieView.setImageResource(R.drawable.ic_splash_no_anim)

                    val totalDuration = 1000L
                    launchIntAnimator(
                        from = 0,
                        to = 4000,
                        duration = totalDuration,
                        onUpdate = { progress: Int ->
                            if (binding.progressBar.progress != progress) {
                                binding.progressBar.progress = progress
                            }
                        },
                    ).start()
                    delay(totalDuration)
                    finishLoading(this@LoadingActivity)
                }
            } else {
                binding.lottieView.playLottie("splash.json", 1)
                // Two-phase progress: a quick first phase, then a slow fallback phase; either ends early once an ad is ready
                lifecycleScope.launch {
                    var adJustFlag = false
                    val firstPhaseEnd = 400
                    val firstPhaseDuration = 2000L
                    var progressAnimator: Animator? = null
                    // The animator is held in a var so its own update lambda can cancel it. It is
                    // assigned before start, so it is non-null when updates arrive.
                    progressAnimator = launchIntAnimator(
                        from = 0,
                        to = firstPhaseEnd,
                        duration = firstPhaseDuration,
                        onUpdate = { progress: Int ->
                            if (binding.progressBar.progress != progress) {
                                binding.progressBar.progress = progress
                            }
                            adJustFlag = isReadyToProceed()
                            if (adJustFlag) {
                                progressAnimator?.cancel()
                                animateProgress(this@LoadingActivity, binding)
                            }
                        },
                    )

                    var fallbackAnimator: Animator? = null
                    val secondPhaseStart = firstPhaseEnd
                    val secondPhaseEnd = 4000
                    val secondPhaseDuration = 10000L
                    fallbackAnimator = launchIntAnimator(
                        from = secondPhaseStart,
                        to = secondPhaseEnd,
                        duration = secondPhaseDuration,
                        onUpdate = { progress: Int ->
                            if (binding.progressBar.progress != progress) {
                                binding.progressBar.progress = progress
                            }
                            adJustFlag = isReadyToProceed()
                            if (adJustFlag) {
                                fallbackAnimator?.cancel()
                                animateProgress(this@LoadingActivity, binding)
                            }
                        },
                    )
                    progressAnimator.start()
                    delay(firstPhaseDuration)
                    // The slow phase is skipped once readiness was seen during the first 2000 ms.
                    if (!adJustFlag) {
                        fallbackAnimator.start()
                    }

                    delay(secondPhaseDuration)
                    // When readiness was seen, this coroutine never calls finishLoading, so that
                    // path ends through animateProgress instead.
                    if (!adJustFlag) {
                        // Both animators are cancelled first so no later update can start
                        // animateProgress after loading has finished.
                        progressAnimator.cancel()
                        fallbackAnimator.cancel()
                        finishLoading(this@LoadingActivity)
                    }
                }
            }
        }
    }
}
