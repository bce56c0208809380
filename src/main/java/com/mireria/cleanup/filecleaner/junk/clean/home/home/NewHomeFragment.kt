/*
 * Drives the cleaner's home screen. It builds its view binding by hand once and keeps it until
 * onDestroy. Every onResume refreshes the memory, storage, junk, battery and notification rows and
 * wires taps to scan screens through the navigation helper. The junk button switches between a
 * blue and a red look through updateScanState, playRedAnim and playBlueAnim. These share
 * layoutState and animateOnce, so a look animates only when it changes and the button pop runs
 * once. A persisted result counter picks one follow-up prompt per finished scan, and the
 * battery-record pager keeps its arrows, dots and date label in step with currentPage.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home.home

import app.util.playAsset
import android.animation.Animator
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.applovin.impl.a.a.b.a.d_2
import com.applovin.impl.adview.activity.b.h_2
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import drasavio.ActionClickListener
import drasavio.SwitchClickListener
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import battery2.BatteryLevelManager
import battery2.BatteryRefresher
import app.ui.binding.HomeBinding
import app.ui.click.HomeClickHandler
import app.dialog.DialogClickListener
import app.dialog.HomeClickListener
import app.dialog.PrivacyInfoDialog
import app.dialog.RatingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.NavControllerUtils
import home.BatteryUsageRecordCoroutine
import home.ChargeReportCoroutine
import app.junk.scan.junkSizeCoroutine
import home.JunkSizeUpdater
import home.NotificationCountCoroutine
import app.device.ui.FragmentClickListener as ToolClickListener
import app.device.ui.HomeClickListener as ToolItemClickListener
import app.util.Analytics
import app.util.AppUtils
import app.util.BatteryUtils
import app.util.SubscriptionTimer
import app.util.DateUtils
import app.util.areNotificationsEnabled2
import app.util.getMemoryUsagePercent
import app.util.getStorageUsedRatio
import app.util.isNotificationListenerEnabled
import app.util.navigateSafely
import app.util.registerPinReceiver
import app.util.playLottie
import app.util.requestWidgetPin
import java.text.DecimalFormat

/**
 * Implements the pager listener so that onPageSelected can update the record arrows, dots and date
 * whenever the page changes, whether by swipe or by the arrow methods at the end.
 */
class NewHomeFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    // ===================== Layout state =======================
    var layoutState = 0       // 0 = init, 1 = blue, 2 = red
    /**
     * layoutState starts at 0, which matches neither state, so the first updateScanState call always
     * plays an animation.
     */
    val stateBlue = 1         // Blue layout state
    private val stateRed = 2          // Red layout state
    /**
     * Set in onCreateView and cleared only in onDestroy, so it outlives the view; every binding?.
     * call here is a no-op once the fragment is destroyed.
     */
    var binding: HomeBinding? = null
    /**
     * Re-read from settings in each onViewCreated; it decides whether the VIP badge or the no-ads
     * button is shown.
     */
    var vipUser = false
    var pendingGuide = false
    private var firstViewCreated = true
    private var animateOnce = true
    /**
     * Set when the notification row is tapped; the next onStart reads it and always clears it, so
     * the success event is checked once per trip to settings.
     */
    private var notiPending = false

    // ===================== Battery record pager ====================
    var currentPage = 2
    /**
     * Cleared by the first onPageSelected. currentPage above starts at 2, which is the page that
     * onPageSelected labels with today's date.
     */
    var pageChanging = true
    /**
     * True only in the instance created on the very first launch; it gates the first-session
     * analytics events logged across this class.
     */
    var firstLaunch = false
    /**
     * Added to BatteryLevelManager while the fragment is resumed and removed in onPause and
     * onDestroy; its refresh does nothing.
     */
    private val collector: BatteryRefresher = NoOpCollector()

    /**
     * Scoped to the activity, so lastClearedSize and sizeLiveData are shared with the other
     * fragments of the same activity.
     */
    val viewModel: SharedViewModel by activityViewModels()

    // Dialog built lazily on first access
    private val lazyHelper: Lazy<PrivacyInfoDialog> = lazy {
        PrivacyInfoDialog().apply {
            onConfirmListener = {}
        }
    }

    /* ################################
       ######### Lifecycle ############
       ################################ */

    // Number of times the result screen has been reached
    companion object {
        /**
         * Read from settings once, when the companion is first used, and shared by every instance;
         * the fragment result listener increments it and writes it back.
         */
        var resultCount = App.settings.resultCountPref

        @JvmField
        val nullInstance: NewHomeFragment? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new count is checked before it is saved. With a stored count of 1 the new value is
        // 2, so the notification guide opens if the guide flag is still set and listener access is
        // off. With a stored 0 the new value is 1, which marks firstLaunch and logs FIR_MAIN_PAGE.
        val launchCount: Int = App.settings.launchCount + 1
        if (App.settings.firstShowNotiGuide && launchCount == 2 && !(App.context.isNotificationListenerEnabled())) {
            NavControllerUtils.find(this)?.navigateSafely(
                R.id.action_NewHomeFragment_to_NotifyGuideFragment,
                bundleOf("from_post" to true)
            )
        }
        if (launchCount == 1) {
            firstLaunch = true
            Analytics.logEvent2("FIR_MAIN_PAGE")
        }
        // Saved only after both checks, so they compare against the count that includes this
        // launch.
        App.settings.launchCount = launchCount
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        if (binding == null) {
            // Inflation happens only while no binding exists; because the binding survives
            // onDestroyView, a return from the back stack reuses the old view tree.
            val view = inflater.inflate(R.layout.fragment_new_home, container, false)

            // Looks up a child view and fails the way a generated view binding does when it is missing
            fun <T : View> findRequired(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

            // Argument order must match HomeBinding's constructor. A missing id throws before the
            // assignment, so binding stays null.
            binding = HomeBinding(
                view as LinearLayout,
                findRequired(R.id.battery_info_view),
                findRequired(R.id.battery_record_before_iv),
                findRequired(R.id.battery_record_data_iv),
                findRequired(R.id.battery_record_next_iv),
                findRequired(R.id.bottom_lottie_view),
                findRequired(R.id.clock_view),
                findRequired(R.id.fl_home_clean),
                findRequired(R.id.full_clean_view),
                findRequired(R.id.has_junk),
                findRequired(R.id.home_battery_record_linear),
                findRequired(R.id.home_battery_vp),
                findRequired(R.id.ic_no_ad),
                findRequired(R.id.iv_home_bg),
                findRequired(R.id.iv_scan_bg),
                findRequired(R.id.iv_tool_vip),
                findRequired(R.id.junk_clean_view),
                findRequired(R.id.large_files_view),
                findRequired(R.id.ll_main_notification),
                findRequired(R.id.ll_memory),
                findRequired(R.id.ll_storage),
                findRequired(R.id.ll_title),
                findRequired(R.id.ll_top_start),
                findRequired(R.id.lottie_view),
                findRequired(R.id.lottie_view_click),
                findRequired(R.id.lottie_view_scan),
                findRequired(R.id.memory_pro),
                findRequired(R.id.memory_tv),
                findRequired(R.id.no_junk),
                findRequired(R.id.notification_view),
                findRequired(R.id.photo_view),
                findRequired(R.id.protect_for_time_unit),
                findRequired(R.id.rl_anim),
                findRequired(R.id.scroll_view),
                findRequired(R.id.similar_view),
                findRequired(R.id.speed_test_view),
                findRequired(R.id.storage_pro),
                findRequired(R.id.storage_tv),
                findRequired(R.id.title_tv),
                findRequired(R.id.tv_has_junk),
                findRequired(R.id.tv_has_junk_unit),
                findRequired(R.id.tv_top_scan),
                findRequired(R.id.upward_guidance_svga)
            )
        }

        // Null only if inflation threw, in which case the fragment has no view.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (firstViewCreated) {
            firstViewCreated = false
        }
        // Reading vipUser on every view creation means a purchase made on another screen shows the
        // badge when the user returns.
        vipUser = App.settings.vipStatus
        binding?.let {
            it.junkAnimation.playLottie("upward_guidance.json")
            if (vipUser) {
                it.ivToolVip.visibility = View.VISIBLE
                it.icNoAd.visibility = View.GONE
            } else {
                it.ivToolVip.visibility = View.INVISIBLE
                it.icNoAd.visibility = View.VISIBLE
                it.icNoAd.setOnClickListener(SwitchClickListener(this, 2))
            }
        }
        // Other screens post their own destination id under fragment_id. Only R.id.ResultFragment
        // advances the counter; any other id is ignored.
        setFragmentResultListener("fragment_from") { _, bundle ->
            when (bundle.getInt("fragment_id")) {
                R.id.ResultFragment -> {
                    when {
                        // The increment sits in the first condition, which is always evaluated, so
                        // each result adds exactly one whichever branch wins. The counts are
                        // disjoint, so at most one prompt fires. Example: a stored 2 becomes 3,
                        // the rating branch fails, and the shortcut branch runs if no shortcut was
                        // created yet.
                        ++resultCount == 2 && !App.settings.ratingShown -> {
                            RatingDialog().showSafely(this.getParentFragmentManager())
                        }

                        (resultCount == 1 || resultCount == 8) && !App.settings.addWidget -> {
                            // Counts 1 and 8 ask to pin the home widget, until settings record
                            // that it was added.
                            context?.requestWidgetPin()
                        }

                        (resultCount == 3 || resultCount == 7) && !App.settings.shortcutCreated -> {
                            context?.let { context ->
                                //创建桌面图标
                                if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                                    // A tap on the pinned shortcut opens MainActivity with the
                                    // extra from = 9009.
                                    val intent =
                                        Intent(
                                            context,
                                            MainActivity::class.java
                                        ).setAction(Intent.ACTION_VIEW).putExtra(
                                            "from", 9009
                                        )
                                    // Registers for the same action that the callback
                                    // PendingIntent below broadcasts, so the receiver hears when
                                    // the launcher places the shortcut.
                                    context.registerPinReceiver("antivirus.junkfile.ram.cleaner.home.shortcut.add")
                                    // A fixed id, so a second request at count 7 refers to the
                                    // same shortcut as the one at count 3.
                                    val shortcutInfo = ShortcutInfoCompat.Builder(context, "The only id")
                                        .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                                        .setIntent(intent)
                                        .setShortLabel(context.getString(R.string.title_junk_clean))
                                        .build()
                                    // Android 12 and later require an explicit mutability flag on
                                    // PendingIntents. FLAG_UPDATE_CURRENT reuses the broadcast
                                    // with request code 9009 and refreshes its extras.
                                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo,
                                        PendingIntent.getBroadcast(
                                            context,
                                            9009,
                                            Intent("antivirus.junkfile.ram.cleaner.home.shortcut.add"),
                                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                        ).intentSender
                                    )
                                    Analytics.logEvent2("SHORTCUTS_POP")
                                } else {
                                    // A launcher without pin support marks the shortcut as done,
                                    // so later counts stop trying.
                                    App.settings.shortcutCreated = true
                                }
                            }
                        }

                        // Count 4 opens the VIP screen with from_pop set, with no settings check.
                        resultCount == 4 -> {
                            activity?.let {
                                startActivity(Intent(
                                    it,
                                    VipActivity::class.java
                                ).apply {
                                    putExtra("from_pop", true)
                                })
                            }
                        }
                    }
                    // Written back whichever branch ran, including none.
                    App.settings.resultCountPref = resultCount
                }
            }
        }
        // Any failure reading package info or formatting the label is printed and ignored, so the
        // label keeps its layout text.
        try {
            context?.let {
                val pm = it.packageManager
                val packageName = it.packageName
                // Without package info there is no install time, differentDays stays null and the
                // label is left alone.
                val pkgInfo = if (packageName != null && pm != null)
                    pm.getPackageInfo(packageName, 0)
                else
                    null

                val firstInstallTime = pkgInfo?.firstInstallTime
                // Days from the first install to now, computed by DateUtils with the given
                // pattern.
                val differentDays = firstInstallTime?.let { t ->
                    DateUtils.daysBetween(
                        t, System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"
                    )
                }
                // Returns if the fragment was detached during the lookup or no day count exists.
                if (!this.isAdded || differentDays == null) return@let
                runCatching {
                    val days = differentDays.toLong()
                    binding?.let {
                        // 0 or 1 day picks the singular string and anything more the plural; for
                        // example, 5 days formats protected_you_times with "5".
                        if (days <= 1) {
                            it.protectForTimeUnit.text =
                                Html.fromHtml(
                                    getContext()?.getString(
                                        R.string.protected_you_time, "${days}"
                                    ),
                                )
                        } else {
                            it.protectForTimeUnit.text =
                                Html.fromHtml(
                                    getContext()?.getString(
                                        R.string.protected_you_times, "${days}"
                                    ),
                                )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Battery
        binding?.let {
            it.appItem.let { box ->
                if (SubscriptionTimer.isLegacyPromptDue()) {
                    box.showTips(2, "${BatteryUtils.getBatteryLevel()}%")
                    Analytics.logEvent2("BAT_RED")
                } else {
                    box.showTips(1, "")
                }
                box.setOnItemClickListener { NavControllerUtils.find(this)?.navigateSafely(R.id.DeviceInfoScanFragment) }
            }
        }

        //memory
        activity?.let { a ->
            binding?.let { bind ->
                var percent = getMemoryUsagePercent(a)
                // Clamped to 0..100 before it reaches the label and the progress bar; for example,
                // -3 becomes 0 and 120 becomes 100.
                when {
                    percent < 0 -> percent = 0
                    percent > 100 -> percent = 100
                }
                bind.bannerTitle.text = "$percent%"
                bind.memoryPro.progress = percent
                //storage
                val s = getStorageUsedRatio()
                // Integer division: a ratio of 734 shows "73%", while the progress bar receives
                // the unscaled 734.
                val jar = s / 10
                bind.junkSize.text = "$jar%"
                bind.storagePro.progress = s
                bind.content.setOnClickListener { navigateToJunk() }
                bind.ivScanBg.setOnClickListener(ActionClickListener(this, 2))
            }
        }

        binding?.let {
            runCatching {
                // On Android 11 and later, all-files access decides; below that, the legacy write
                // permission does.
                context?.let { ctx ->
                    val allGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else ContextCompat.checkSelfPermission(
                        App.context,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                    if (allGranted) {
                        // Reset before a new size pass, so the computed junk size does not count
                        // space already cleared.
                        viewModel.lastClearedSize = 0L
                        // Launched in the view model's scope, so the size computation keeps
                        // running after this view is gone.
                        viewModel.viewModelScope.launch { junkSizeCoroutine(viewModel) }
                        // Bound to the view lifecycle, so updates stop when the view is destroyed;
                        // the updater receives this binding, the context and the fragment.
                        viewModel.sizeLiveData.observe(
                            viewLifecycleOwner,
                            Observer(JunkSizeUpdater(it, ctx, this))
                        )
                        if (firstLaunch) {
                            Analytics.logEvent2("MAIN_BUTT_PERMON")
                        }
                    } else {
                        // Without access the screen is forced red only on a state change, so
                        // repeated resumes don't replay the animation.
                        if (layoutState != stateRed) {
                            layoutState = stateRed
                            playRedAnim(it, it.noJunk)
                            it.hasJunk.visibility = View.GONE
                        }
                        // Set on every resume, even when the red state was already active.
                        it.noJunk.text = getString(R.string.junk_files_home)
                        it.memoryPro.progressDrawable = App.context.getDrawable(R.drawable.pro_red_ff)
                        it.storagePro.progressDrawable = App.context.getDrawable(R.drawable.pro_red_ff)
                        it.ivScanBg.background = App.context.getDrawable(R.drawable.iv_scan_junk_bg)
                        it.mireRiaView.showTips(1, "")
                        it.ivHomeBg.setImageResource(R.drawable.ic_home_top_junk_bg)
                        it.llTopStart.setBackgroundResource(R.color.full_scanned_start)
                        if (firstLaunch) {
                            Analytics.logEvent2("MAIN_BUTT_NOPERM")
                        }
                    }
                    // Both branches send a tap on this view to the junk screen.
                    it.mireRiaView.setOnItemClickListener { navigateToJunk() }
                }
                // Set even when context is null, since it only needs the binding.
                it.llMemory.setOnClickListener { NavControllerUtils.find(this)?.navigateSafely(R.id.BraviRoScanFragment) }
            }
        }
        // Starts the charge report coroutine with this fragment once the lifecycle reaches
        // CREATED.
        lifecycleScope.launchWhenCreated { ChargeReportCoroutine(this@NewHomeFragment).run() }

        binding?.largeFilesView?.let {
            try {
                // Any exception from building or setting this listener is dropped, and the
                // large-files item is left without a handler.
                it.setOnItemClickListener(d_2(this, 2))
            } catch (e: Exception) {
            }
        }
        binding?.bannerItem?.setOnItemClickListener(HomeClickListener(this, 1))
        // The list index becomes SCAN_TYPE, so the order fixes the mapping: TikTok 0, WhatsApp 1,
        // Facebook 2.
        listOf(R.id.tiktok_clean_view, R.id.whatsapp_clean_view, R.id.facebook_clean_view).forEachIndexed { type, id -> binding?.root?.findViewById<HomeItemView1>(id)?.setOnItemClickListener { NavControllerUtils.find(this)?.navigateSafely(R.id.AppCleanScanFragment, bundleOf("SCAN_TYPE" to type)) } }
        binding?.root?.findViewById<View>(R.id.home_battery_record_linear)?.setOnClickListener { NavControllerUtils.find(this)?.navigateSafely(R.id.BatteryAnalysisScanFragment) }
        binding?.root?.findViewById<HomeItemView2>(R.id.app_monitor_view)?.setOnItemClickListener { NavControllerUtils.find(this)?.navigateSafely(R.id.AppMonitorScanFragment) }
        // Launched again on every resume, tied to the fragment's lifecycle scope.
        lifecycleScope.launch { BatteryUsageRecordCoroutine(this@NewHomeFragment).run() }
        binding?.appListItem?.setOnItemClickListener(h_2(this, 3))
        binding?.speedTestView?.setOnItemClickListener(ToolClickListener(this, 1))
        binding?.similarView?.setOnItemClickListener(ToolItemClickListener(this, 1))
        binding?.cleanItem?.setOnItemClickListener(DialogClickListener(this, 1))
        binding?.let {
            it.llMainNotification.setOnClickListener {
                // onStart reports MAIN_NOTI_SUC once notifications are on after this.
                notiPending = true
                activity?.let { a -> AppUtils.enableNotifications(a) }
            }
            // The row is shown only while notifications are off and hidden as soon as they are on,
            // with one event logged either way.
            if (!App.context.areNotificationsEnabled2()) {
                Analytics.logEvent2("MAIN_NOTI_SHOWN")
                it.llMainNotification.visibility = View.VISIBLE
            } else {
                Analytics.logEvent2("MAIN_NOTI_ON")
                it.llMainNotification.visibility = View.GONE
            }
        }
        // The count coroutine receives the storage item, so it updates the same view that is wired
        // to the click handler.
        binding?.storageItem?.let { vp ->
            lifecycleScope.launch { NotificationCountCoroutine(this@NewHomeFragment, vp).run() }
            vp.setOnItemClickListener(HomeClickHandler(this, 1))
        }
        // Restarted on each resume.
        binding?.cleanAnimation?.playLottie("home_bottom.json")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The manager instance is fetched on the IO dispatcher; registration then moves to
                // the main thread.
                val manager = BatteryLevelManager.getInstance()
                withContext(Dispatchers.Main) {
                    // Re-checked because onPause may have run during the IO hop; this skips adding
                    // a listener after its removal.
                    if (isResumed) manager.addChangeListener(collector)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any stored fragment_from result, so it is not replayed to the listener that the
        // next onViewCreated registers.
        clearFragmentResult("fragment_from")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // Each code returns to the screen that asked for all-files access, but only if
                // that access is now granted on Android 11 or later. Below Android 11 the screen
                // never navigates here, and the runtime permission path below handles it instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) return
                navigateToJunk()
            }

            1003 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) return
                navigateToLargeFiles()
            }

            1009 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) return
                navigateToJunk()
            }

            10006 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) return
                navigateToAlsaLor()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry counts; an empty array, as after a cancelled dialog, counts as
        // denied.
        val allGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            1001 -> if (allGranted) navigateToJunk()

            1003 -> if (allGranted) navigateToLargeFiles()

            1009 -> if (allGranted) navigateToJunk()

            10006 -> if (allGranted) navigateToAlsaLor()
        }
    }

    //****************Layout Switching *****************//
    fun updateScanState(b: HomeBinding, hasJunk: Boolean, size: Long) {
        // Sets the red or blue look for a junk result. Text and drawables are reapplied on every
        // call, but the animation runs only when layoutState actually changes.
        if (hasJunk) {
            // formatSize returns a value and a unit; the value is shown with one decimal, for
            // example 3.46 becomes "3.5".
            val decimalFormat = DecimalFormat("0.0")
            val (value, unit) = AppUtils.formatSize(size)
            b.junkCount.text = decimalFormat.format(value)
            b.junkStatus.text = unit
            // Only a switch to red reveals the has-junk view and hides the no-junk text.
            if (layoutState != stateRed) {
                layoutState = stateRed
                playRedAnim(b, b.hasJunk)
                b.noJunk.visibility = View.GONE
                // The settings flag is cleared after the first non-zero size, so
                // FIR_BUTT_JUNK_SHOW is logged once per install.
                if (App.settings.junkFirstShown && size > 0) {
                    Analytics.logEvent2("FIR_BUTT_JUNK_SHOW")
                    App.settings.junkFirstShown = false
                }
            }
            // Logged on each update in the first session, not only on the state change.
            if (firstLaunch && size > 0) {
                Analytics.logEvent2("MAIN_BUTT_JUNK")
            }
            b.memoryPro.progressDrawable = App.context.getDrawable(R.drawable.pro_red_ff)
            b.storagePro.progressDrawable = App.context.getDrawable(R.drawable.pro_red_ff)
            b.ivScanBg.background = App.context.getDrawable(R.drawable.iv_scan_junk_bg)
            b.ivHomeBg.setImageResource(R.drawable.ic_home_top_junk_bg)
            b.llTopStart.setBackgroundResource(R.color.full_scanned_start)
        } else {
            if (layoutState != stateBlue) {
                layoutState = stateBlue
                playBlueAnim(b)
            }
            if (firstLaunch) {
                // A zero size logs BLUE_NONE; a blue state with a non-zero size logs BLUE_USED.
                if (size == 0L) {
                    Analytics.logEvent2("MAIN_BUTT_BLUE_NONE")
                } else {
                    Analytics.logEvent2("MAIN_BUTT_BLUE_USED")
                }
            }
            b.noJunk.text = getString(R.string.excellent)
            b.junkHint.text = getString(R.string.scan)
            b.memoryPro.progressDrawable = App.context.getDrawable(R.drawable.pro_blue_00)
            b.storagePro.progressDrawable = App.context.getDrawable(R.drawable.pro_blue_00)
            b.ivScanBg.background =
                App.context.getDrawable(R.drawable.iv_scan_bg)
            b.ivHomeBg.setImageResource(R.drawable.ic_home_top_bg)
            b.llTopStart.setBackgroundResource(R.color.full_scanning_start)
        }
    }

    /**
     * Plays the red scan animation once, then loops the red idle animation. After 1.5 s it reveals
     * the given view. The button pop animation runs only if no pop has played yet in this
     * instance.
     */
    fun playRedAnim(b: HomeBinding, view: View) {
        // Without a context no animation runs, but the event below is still logged.
        if (getContext() != null) {
            val animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.home_btn_anim
            )
            // The idle view is hidden and given its asset, while the scan view plays in front of
            // it; the end listener swaps the two.
            b.lottieView.visibility = View.GONE
            b.lottieViewScan.visibility = View.VISIBLE
            b.lottieView.setAnimation("home_red.json")
            b.lottieViewScan.playAsset("home_red_scan.json", 0)
            b.lottieViewScan.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // All listeners are removed first, so the swap runs once and listeners from
                    // earlier calls don't stack.
                    b.lottieViewScan.removeAllAnimatorListeners()
                    b.lottieViewScan.visibility = View.GONE
                    b.lottieView.visibility = View.VISIBLE
                    b.lottieView.repeatCount = LottieDrawable.INFINITE
                    b.lottieView.playAnimation()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // The wait runs on IO but touches views only after returning to Main; the lifecycle
            // scope cancels it if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1500L)
                withContext(Dispatchers.Main) {
                    // A state changed within the 1.5 s keeps only its own text on show.
                    if (layoutState != stateRed) return@withContext
                    view.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    // animateOnce is shared with playBlueAnim, so only the first reveal of either
                    // colour plays the pop.
                    if (animateOnce) {
                        animateOnce = false
                        view.startAnimation(animation)
                    }
                }
            }
        }
        if (firstLaunch) {
            Analytics.logEvent2("MAIN_BUTT_RED")
        }
    }

    /**
     * Same sequence as playRedAnim with the blue assets, except the delayed step hides the
     * has-junk view and always reveals the no-junk text.
     */
    fun playBlueAnim(b: HomeBinding) {
        if (getContext() != null) {
            val animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.home_btn_anim
            )
            b.lottieView.visibility = View.GONE
            b.lottieViewScan.visibility = View.VISIBLE
            b.lottieView.setAnimation("home_blue.json")
            b.lottieViewScan.playAsset("home_blue_scan.json", 0)
            b.lottieViewScan.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    b.lottieViewScan.removeAllAnimatorListeners()
                    b.lottieViewScan.visibility = View.GONE
                    b.lottieView.visibility = View.VISIBLE
                    b.lottieView.repeatCount = LottieDrawable.INFINITE
                    b.lottieView.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1500L)
                withContext(Dispatchers.Main) {
                    if (layoutState != stateBlue) return@withContext
                    // Skipped if the state turned red within the 1.5 s.
                    b.hasJunk.visibility = View.GONE
                    b.noJunk.visibility = View.VISIBLE
                    b.noJunk.visibility = View.VISIBLE
                    if (animateOnce) {
                        animateOnce = false
                        b.noJunk.startAnimation(animation)
                    }
                }
            }
        }
        if (firstLaunch) {
            Analytics.logEvent2("MAIN_BUTT_BLUE")
        }
    }

    /**
     * Removal is sent to IO without waiting, and binding is dropped right away, so later binding
     * calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.launch(Dispatchers.IO) {
            BatteryLevelManager.getInstance().removeChangeListener(collector)
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removal mirrors the add in onResume, so the collector is registered only while the
        // fragment is resumed.
        lifecycleScope.launch(Dispatchers.IO) {
            BatteryLevelManager.getInstance().removeChangeListener(collector)
        }
        // The scroll position is read but not kept
        viewModel.let {
            binding?.scrollView?.scrollY
        }
    }

    /**
     * Used by the permission callbacks above and by click listeners; the safe navigate helper
     * receives the action id.
     */
    fun navigateToJunk() {
        NavControllerUtils.find(this)?.navigateSafely(
            R.id.action_NewHomeFragment_to_JunkFragment
        )
    }

    fun navigateToLargeFiles() {
        NavControllerUtils.find(this)?.navigateSafely(
            R.id.action_NewHomeFragment_to_LargeFilesScanFragment
        )
    }

    fun navigateToAlsaLor() {
        NavControllerUtils.find(this)?.navigateSafely(
            R.id.action_NewHomeFragment_to_AlsaLorScanFragment
        )
    }

    override fun onStart() {
        super.onStart()
        // Logs success only if notifications are now on; the flag is cleared either way.
        if (notiPending) {
            if (App.context.areNotificationsEnabled2()) {
                Analytics.logEvent2("MAIN_NOTI_SUC")
            }
        }
        notiPending = false
    }

    override fun onPageSelected(position: Int) {
        binding?.let {
            // currentPage still holds the previous page here, so the old dot is disabled before
            // the new one is enabled.
            it.homeSytaVoLinear.getChildAt(currentPage)?.isEnabled = false
            it.homeSytaVoLinear.getChildAt(position)?.isEnabled = true
            // Page 0 is the leftmost, so its back arrow is greyed; page 2 is today, so its next
            // arrow is greyed; page 1 enables both. Pages 0 and 1 take their label from
            // DateUtils.getOffsetDate with 3 and 2.
            val date: String = when (position) {
                0 -> {
                    it.sytaVoBeforeIv.isEnabled = false
                    it.sytaVoNextIv.isEnabled = true
                    it.sytaVoBeforeIv.setImageResource(R.drawable.ic_battery_record_left_gray)
                    it.sytaVoNextIv.setImageResource(R.drawable.ic_battery_record_right)
                    DateUtils.getOffsetDate(3)
                }

                2 -> {
                    it.sytaVoBeforeIv.isEnabled = true
                    it.sytaVoNextIv.isEnabled = false
                    it.sytaVoBeforeIv.setImageResource(R.drawable.ic_battery_record_left)
                    it.sytaVoNextIv.setImageResource(R.drawable.ic_battery_record_right_gray)
                    DateUtils.getTodayDate()
                }

                1 -> {
                    it.sytaVoBeforeIv.isEnabled = true
                    it.sytaVoNextIv.isEnabled = true
                    it.sytaVoBeforeIv.setImageResource(R.drawable.ic_battery_record_left)
                    it.sytaVoNextIv.setImageResource(R.drawable.ic_battery_record_right)
                    DateUtils.getOffsetDate(2)
                }
                else -> DateUtils.getTodayDate()
            }
            it.appTitle?.text = date
            // Stored last, so the arrow methods below step from the page now shown.
            currentPage = position
            if (pageChanging) {
                pageChanging = false
            }
        }
    }


    /**
     * The record pager's before arrow: one day back.
     */
    fun startBatteryQuantityFragment() {
        // At page 0 this asks for -1; ViewPager clamps out-of-range items, so the pager stays on
        // page 0.
        binding?.pager?.currentItem = currentPage - 1
    }

    /**
     * The record pager's next arrow: one day on, plus any extra pages given.
     */
    fun startPageSwipeOut(extra: Int) {
        // From page 0 with extra 0 this moves to page 1; with extra 1 it jumps to page 2.
        binding?.pager?.currentItem = currentPage + 1 + extra
    }

    /**
     * Scroll progress and scroll state are unused; only page selection matters.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

}
