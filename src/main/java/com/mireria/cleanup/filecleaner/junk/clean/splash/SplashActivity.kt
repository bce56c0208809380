/*
 * Splash screen that gathers ad consent, then starts the ads SDK, loads an app-open ad and an
 * interstitial, and runs a progress bar until an ad is ready or a timeout passes. Control runs
 * from onCreate to gatherConsent, then to initApp and showNormalUI, either directly or through the
 * consent listener. showNormalUI polls isCacheReady from animator updates and ends in
 * goToNextScreen or startProgressAnimation. The shared state is normalUiPending plus needFirst and
 * isFirstInSplash, each read once and then cleared. Separately, onResume starts the notification
 * service and onStart stores a battery sample.
 */
package com.mireria.cleanup.filecleaner.junk.clean.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import adopen.AdsInitListener
import app.adopen.AppOpenAdManager
import app.adopen.InterstitialAdManager
import app.util.AppFlags
import admob.MobileAdsFlags
import app.junk.scan.ActivityRegistry
import app.junk.scan.BaseActivity
import battery.SytaVoEntity
import callback.SplashOpenAdCallback
import callback.SplashProgressListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.notify.NotificationService
import com.mireria.cleanup.filecleaner.junk.clean.work.BackupWorker
import com.tenjin.android.TenjinSDK
import consent.ConsentInfoUpdateListener
import app.ui.binding.SplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.ServiceState
import app.util.Analytics
import app.util.AppUtils
import app.util.BatteryUtils
import app.util.BillingManager
import app.util.DateUtils
import app.util.areNotificationsEnabled2
import app.util.launchIntAnimator
import app.util.playLottie

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Restarts the bar from wherever it stands and runs it to 4000, with 500 as the third
         * argument where the cached path uses 1000. It is the exit path once the cache turns ready
         * during the slow animation: a cache found at progress 1200 animates 1200 to 4000.
         */
        private fun startProgressAnimation(
            ctx: SplashActivity, binding: SplashBinding
        ) {
            ctx.launchIntAnimator(
                binding.progressBar.progress,
                4000,
                500,
                onUpdate = SplashProgressListener(binding, ctx)
            ).start()
        }

        /**
         * Called from the cached path after a one second delay and from the slow path after its
         * timeout.
         */
        fun goToNextScreen(ctx: SplashActivity) {
            Analytics.logEvent("SPLASH_SUC")
            Analytics.logEvent("SPLASH_END")
            // An open ad counts as fresh for 4 * 3,600,000 = 14,400,000 ms, which is four hours.
            // The same test appears in isCacheReady and showNormalUI; here it only decides whether
            // SPLASH_HIGH_OPEN_CACHED is logged.
            val isHighCached = AppOpenAdManager.appOpenAd != null && (System.currentTimeMillis() - AppOpenAdManager.loadTimeMillis) < 4 * 3_600_000L
            if (ctx.isHighPriority) {
                if (isHighCached) Analytics.logEvent("SPLASH_HIGH_OPEN_CACHED")
                Analytics.logEvent("SPLASH_HIGH_TIMEOK")
            } else {
                Analytics.logEvent("SPLASH_TIMEOK")
            }
            Analytics.logEvent("OPEN_TIMEOK")
            // With an ad available the open ad is shown through SplashOpenAdCallback; otherwise
            // MainActivity (FirstOpenActivity on a first launch) opens directly with a slide transition. The splash is not finished here
            // in either case.
            if (AppOpenAdManager.isAdAvailable()) {
                Analytics.logEvent("OPEN_SHOWN")
                if (!ctx.isHighPriority) {
                    Analytics.logEvent("SPLASH_OPEN_SHOW")
                }
                AppOpenAdManager.showAdIfAvailable(ctx, SplashOpenAdCallback(ctx))
            } else {
                // A first launch opens the first-open guide instead; its buttons lead on to MainActivity.
                val firstIn = App.settings.isFirstInSplash
                // Cleared right after reading, so only the first splash that reaches this branch
                // opens FirstOpenActivity. A splash that shows the ad instead leaves the flag set.
                App.settings.isFirstInSplash = false
                val mainIntent = Intent(ctx, if (firstIn) FirstOpenActivity::class.java else MainActivity::class.java)
                ctx.startActivity(mainIntent)
                ctx.overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit)
            }
        }
    }

    /**
     * Set in onCreate and nulled in onDestroy; after that, the safe calls on it do nothing.
     */
    private var binding: SplashBinding? = null
    /**
     * Stays true until showNormalUI first runs. startNormalUiIfAllowed checks it, so a consent
     * callback arriving after the direct path in gatherConsent does not start ads and animations a
     * second time.
     */
    private var normalUiPending = true

    /**
     * Copied from App.settings.needFirst. It selects the high-priority analytics events and is
     * passed to AppOpenAdManager.loadAd.
     */
    var isHighPriority = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("SPLASH_PAGE")
        Analytics.logEvent("OPEN_CHANCE")
        ActivityRegistry.finishActivityList()
        binding = SplashBinding.inflate(layoutInflater)
        App.settings.appMonitorShow = false
        setContentView(binding?.root)
        // Read before needFirst is set false below, so only the first splash after needFirst was
        // set runs as high priority.
        isHighPriority = App.settings.needFirst
        // lifecycleScope uses the main dispatcher by default, so consent gathering and the UI
        // changes it makes stay on the main thread.
        lifecycleScope.launch {
            gatherConsent(this@SplashActivity)
        }
        App.settings.needFirst = false
        // Lets the layout draw under a transparent status bar.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        if (this@SplashActivity.areNotificationsEnabled2()) {
            Analytics.logEvent("LOADING_NOTI_ON")
        }
        Analytics.logEvent("SPLASH_START")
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
        // The ServiceState check keeps repeated resumes from starting the service again while it
        // runs.
        lifecycleScope.launchWhenResumed {
            val context = applicationContext
            if (!ServiceState.isRunning) {
                val intent = Intent(context, NotificationService::class.java)
                val sdkInt = Build.VERSION.SDK_INT
                // From Android 12 on, a background app hands the work to WorkManager instead of a foreground service
                if (sdkInt >= 31 && App.inBackground) {
                    val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
                        .addTag("BackupWorker")
                        .build()
                    WorkManager.getInstance(context).enqueue(request)
                    return@launchWhenResumed
                }
                // From API 26 on, a service started for foreground work must go through
                // startForegroundService.
                if (sdkInt >= 26) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }
    }

    /**
     * Assigned in gatherConsent before the listener is built, so startNormalUiIfAllowed can read
     * it whenever the callback fires.
     */
    private lateinit var consentInformation: ConsentInformation

    private fun gatherConsent(activity: Activity) {
        val params = ConsentRequestParameters.Builder().build()
        Analytics.logEvent("CMP_POP")
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val listener = ConsentInfoUpdateListener(activity) { startNormalUiIfAllowed(activity) }
        // The same listener is passed as both the success and the failure listener, so either
        // outcome reaches startNormalUiIfAllowed.
        consentInformation.requestConsentInfoUpdate(activity, params, listener, listener)
        // Until consent allows ads the splash stays static with progress and content hidden; the
        // listener starts ad loading and navigation once the form is closed or the update fails.
        if (consentInformation.canRequestAds()) {
            initApp(activity.applicationContext)
            showNormalUI()
        } else {
            binding?.lottieView?.setImageResource(R.drawable.ic_splash_no_anim)
            binding?.progressBar?.isInvisible = true
            binding?.contentLayout?.isInvisible = true
        }
    }

    private fun startNormalUiIfAllowed(activity: Activity) {
        // Both checks must hold: the flag blocks a second run, and consent must now allow ads.
        // Otherwise the splash keeps its static look.
        if (normalUiPending && consentInformation.canRequestAds()) {
            initApp(activity.applicationContext)
            showNormalUI()
        }
    }

    /**
     * Sets the test device list and initializes MobileAds with a listener given the start time.
     * Any exception is printed, and requestAd still runs afterwards, so ad loading is tried even
     * when setup threw.
     */
    fun initApp(context: Context) {
        try {
            AppFlags.adsInitStarted = true
            var startTime = System.currentTimeMillis()
            val testList = mutableListOf<String>()
            testList.clear()
            testList += listOf("FD388F786C918E3146A2A055482F9864")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testList).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(context, AdsInitListener(startTime))
            MobileAdsFlags.ready = true
        } catch(e : Exception) {
            e.printStackTrace()
        }
        requestAd()
    }

    internal fun requestAd() {
        // Passes isHighPriority through to the open-ad load.
        AppOpenAdManager.loadAd(isHighPriority)
        InterstitialAdManager.loadInterstitial(this@SplashActivity)
    }

    // True when a fresh open ad is cached or the user is VIP
    private fun isCacheReady(): Boolean {
        // The cache is not ready only when there is no open ad younger than four hours and the
        // user is not VIP. VIP users count as ready with no ad at all, so they take the short
        // path.
        val hasOpen = AppOpenAdManager.appOpenAd != null && (System.currentTimeMillis() - AppOpenAdManager.loadTimeMillis) < 4 * 3_600_000L
        if (!hasOpen && !App.settings.vipStatus) {
            AppUtils.isNetworkAvailable(this@SplashActivity)
            return false
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        val client = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY")
        client.connect()
        // Database and battery reads run on the IO dispatcher. Each start logs the battery level
        // tag first.
        lifecycleScope.launch(Dispatchers.IO) {
            val batteryLevelTag = AppUtils.getBatteryLevelTag()
            Analytics.logEvent("BAT_POWER", "value" to batteryLevelTag)
            val today = DateUtils.getTodayDate()
            val lastRecords = App.database.batteryDao().queryByDate(today)
            // A row is inserted when today has no rows, or when the newest row is older than 30 *
            // 60,000 = 1,800,000 ms. For example, a row written 20 minutes ago blocks a new one.
            // Each row holds the current time, today's date, the day progress and the battery
            // level as a Float.
            if (lastRecords.isNullOrEmpty()) {
                val batteryLevel = BatteryUtils.getBatteryLevel()
                App.database.batteryDao().insert(SytaVoEntity(System.currentTimeMillis(), today, DateUtils.getDayProgress(), batteryLevel.toFloat()))
            } else {
                val last = lastRecords[lastRecords.size - 1]
                if (last != null) {
                    val lastUpdate = System.currentTimeMillis() - last.time
                    if (lastUpdate > 30 * 60_000) {
                        // 每30分钟更新一次
                        val batteryLevel = BatteryUtils.getBatteryLevel()
                        App.database.batteryDao().insert(SytaVoEntity(System.currentTimeMillis(), today, DateUtils.getDayProgress(), batteryLevel.toFloat()))
                    }
                }
            }
        }
    }

    /**
     * The content layout is hidden for VIP users. If the cache is already ready, the bar runs
     * quickly and the next screen opens after one second; otherwise the two-stage animation runs.
     */
    private fun showNormalUI() {
        normalUiPending = false
        binding?.also { currentBinding ->
            currentBinding.progressBar.isVisible = true
            currentBinding.contentLayout.isInvisible = App.settings.vipStatus
            val isCacheReady = isCacheReady()
            if (isCacheReady) {
                Analytics.logEvent("SPLASH_ALL_CACHE")
                if (AppOpenAdManager.appOpenAd != null && (System.currentTimeMillis() - AppOpenAdManager.loadTimeMillis) < 4 * 3_600_000L) {
                    Analytics.logEvent("SPLASH_OPEN_CACHE")
                }
                lifecycleScope.launch {
                    currentBinding.lottieView.setImageResource(R.drawable.ic_splash_no_anim)
                    this@SplashActivity.launchIntAnimator(
                        0,
                        4000,
                        1000,
                        onUpdate = {
                            if (currentBinding.progressBar.progress != it) {
                                currentBinding.progressBar.progress = it
                            }
                        }).start()
                    delay(1000)
                    goToNextScreen(this@SplashActivity)
                }
            } else {
                binding?.lottieView?.playLottie("splash.json", 1)
                lifecycleScope.launch {
                    // hasCache is shared by both update lambdas and the timed checks below. The
                    // animators start as null so each update lambda can refer to, and cancel, its
                    // own animator.
                    var hasCache = false
                    var firstAnimator: Animator? = null
                    var secondAnimator: Animator? = null
                    // Stage one covers progress 0 to 400, with 2000 as its third argument,
                    // matching the 2000 ms delay before stage two. Every update rechecks the
                    // cache.
                    firstAnimator = this@SplashActivity.launchIntAnimator(
                        0,
                        400,
                        2000,
                        onUpdate = {
                            if (currentBinding.progressBar.progress != it) {
                                currentBinding.progressBar.progress = it
                            }
                            hasCache = isCacheReady()
                            if (hasCache) {
                                // Once the cache is ready this stage stops, and
                                // startProgressAnimation continues from the current progress.
                                firstAnimator?.cancel()
                                startProgressAnimation(this@SplashActivity, currentBinding)
                            }
                        }
                    )
                    // Stage two covers 400 to 4000 and starts only if stage one found no cache.
                    secondAnimator = this@SplashActivity.launchIntAnimator(
                        400,
                        4000,
                        10000,
                        onUpdate = {
                            if (currentBinding.progressBar.progress != it) {
                                currentBinding.progressBar.progress = it
                            }
                            hasCache = isCacheReady()
                            if (hasCache) {
                                secondAnimator?.cancel()
                                startProgressAnimation(this@SplashActivity, currentBinding)
                            }
                        }
                    )
                    firstAnimator?.start()
                    delay(2000)
                    if (!hasCache) {
                        secondAnimator?.start()
                    }
                    delay(10000)
                    // Timeout: with no cache after 2000 + 10000 = 12,000 ms, both stages are
                    // cancelled and goToNextScreen runs anyway.
                    if (!hasCache) {
                        firstAnimator.cancel()
                        secondAnimator.cancel()
                        goToNextScreen(this@SplashActivity)
                    }
                }
            }
        }
    }

    /**
     * The override is empty and does not call super, so Back does nothing while the splash is
     * shown.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }
}
