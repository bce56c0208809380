/*
 * Shows the result screen reached after a cleaning, scan or speed-test feature finishes, with a
 * headline chosen by the from_type argument, a column of recommendation rows, one highlighted top
 * card and an ad or fallback card. onCreateView builds the binding that every later step reads,
 * and onViewCreated runs the whole page setup in a fixed order. That order is: headline animation,
 * back handling, choosing the top card's resultType, binding the rows, binding the top card, then
 * the ad slot. resultType, clickCount and the first flag are shared by these steps, and persisted
 * settings (lastFirstType, lastNativeType, enterResultFragmentCount) carry rotation and visit
 * counts between visits. pageState and leaveState link a widget-pin click to onPause, onResume and
 * the delayed check in startCheckWidget.
 */
package com.mireria.cleanup.filecleaner.junk.clean.result

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import battery2.BatteryLevelManager
import com.google.android.material.card.MaterialCardView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.adopen.NativeAdManager
import app.dialog.ResultExitDialog
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.result.animation.JunkItemLoader
import app.shortcut.addJunkShortcut
import app.ui.binding.SpeedTestResultBinding
import app.util.Analytics
import app.util.AppUtils
import app.util.SubscriptionTimer
import app.util.launchFloatAnimator
import app.util.launchIntAnimator
import app.util.navigateSafely
import app.util.playSvga
import app.util.popBackStackSafely
import app.util.requestWidgetPin
import app.util.showPermissionDialog
import com.mireria.cleanup.filecleaner.junk.clean.notify.NotificationService
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.wifiview.NumberRunningTextView
import com.lihang.ShadowLayout
import com.opensource.svgaplayer.SVGAImageView
import app.util.isDebugBuild
import app.util.AppFlags
import app.util.NavControllerUtils
import app.util.StrictModeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random

/**
 * Navigation destination whose views are reached only through the nullable binding, so methods
 * that run after onDestroy find it null and skip their work.
 */
class ResultFragment : BaseFragment() {

    /**
     * Built by hand in onCreateView and set to null in onDestroy; each method reads it through ?.
     * or ?: return, so calls made after destruction do nothing.
     */
    var binding: SpeedTestResultBinding? = null
    /**
     * Reset to 0 in onViewCreated, then increased both when some rows are bound and on every
     * tracked click; its value at click time is logged by logResultClick. For example, binding the
     * junk row (1) and the battery row (2) and then clicking the junk row logs 3.
     */
    var clickCount = 0
    /**
     * Read from the from_type argument and used only to pick the headline branch in onViewCreated;
     * with no arguments it stays 0 and no branch matches.
     */
    private var fromType = 0
    /**
     * Feature id shown in the top card, or 0 when the rotation found none; bindFirstCard,
     * logPopup, onBackClicked, exitDialog and showNativeAdState all read it, so it must be set
     * before any of them run.
     */
    var resultType = 0
    /**
     * 0 means no widget pin in progress; 1 marks a pin started from the top card and 2 a pin
     * started from the fallback card, while applyPageState treats 3 as a return to the main
     * screen. Any non-zero value makes onPause set leaveState and lets onResume re-apply the
     * state.
     */
    var pageState = 0
    /**
     * Set by onPause while a widget pin is in progress; startCheckWidget then skips marking the
     * widget as added, which leaves the card to be hidden in onResume once App.settings.addWidget
     * is true.
     */
    var leaveState = false
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * All five animators are cancelled in onDestroy so their update listeners stop writing to
     * views; anim1 drives the battery minute count-up.
     */
    private val anim = ValueAnimator()
    val anim1 = ValueAnimator()
    val anim2 = ValueAnimator()
    private val anim3 = ValueAnimator()
    private val anim4 = ValueAnimator()
    /**
     * Shared length in milliseconds of every count-up and of the title fade; the battery step loop
     * divides it by 60, which is 16 ms per step in integer maths.
     */
    val animDuration = 1000L
    /**
     * Taken from the from_title argument and shown as the toolbar title only for fromType 8.
     */
    private var fromTitle = ""
    /**
     * True until markFirst hands the first-row style to one row; reset in onCreate.
     */
    private var first = true

    /**
     * Created on the first back press that needs it, so resultType and junkSize are copied at that
     * moment and later changes to either never reach the dialog.
     */
    private val exitDialog: ResultExitDialog by lazy {
        ResultExitDialog().apply {
            setCancelable(true)
            this.resultType = this@ResultFragment.resultType
            this.junkSize = this@ResultFragment.viewModelValue().junkSize
            // Logs the click event for the current resultType when the dialog reports an action,
            // then acts on it.
            onActionListener = { dialog, action ->
                logPopup(false)
                ResultNavigationCallback(this@ResultFragment).invoke(dialog, action)
            }
        }
    }

    /**
     * Fills the ad slot: with no loaded native ad it hides the ad card and shows a fallback card
     * through showNativeAdState. Otherwise it plays a loading animation for a fixed two seconds,
     * then logs the impression and hands the container to NativeAdManager. Any exception inside is
     * caught by runCatching and dropped.
     */
    suspend fun showNativeAd() {
        runCatching {
            // The binding is read once, so the views used after the delay are the ones captured
            // here.
            val b = binding ?: return@runCatching
            if (NativeAdManager.nativeAd == null) {
                b.adLayout.visibility = View.GONE
                showNativeAdState(b)
                return@runCatching
            }
            b.adLayout.visibility = View.VISIBLE
            b.adContainer.visibility = View.GONE
            b.adLoadingSvga.visibility = View.VISIBLE
            b.adLoadingSvga.playSvga("result_ad_loading.svga")
            // The ad container stays hidden during this wait and is shown only after the loading
            // animation stops.
            delay(2000L)
            b.adLoadingSvga.stopAnimation(true)
            b.adLoadingSvga.visibility = View.GONE
            b.adContainer.visibility = View.VISIBLE
            Analytics.logEvent2("NAT_SHOWN")
            NativeAdManager.showAd(b.adContainer)
        }
    }

    /**
     * Handles both the toolbar back button and the system back key. With no top card it returns to
     * main at once; otherwise the first press shows the exit dialog, hasShown blocks a second
     * showing, and a later press while the dialog is not attached goes to main. While the dialog
     * is attached a press does nothing.
     */
    fun onBackClicked() {
        // A count of 1 means this is the first visit ever, because onViewCreated increments the
        // count before any click can happen.
        if (App.settings.enterResultFragmentCount == 1) {
            Analytics.logEvent2("FIR_RES_RT")
        }
        Analytics.logEvent2("RES_BACK_CLK")
        try {
            if (resultType != 0) {
                logPopup(true)
                val dialog = exitDialog
                val fragmentManager = parentFragmentManager
                try {
                    // hasShown is set before show() so that even if show() throws, the next press
                    // takes the backToMain path.
                    if (!dialog.isAdded && !dialog.hasShown) {
                        dialog.hasShown = true
                        dialog.show(fragmentManager, dialog.dialogTag)
                    } else if (!dialog.isAdded) {
                        backToMain()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                backToMain()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pops the back stack down to MainFragment, keeping MainFragment itself because inclusive is
     * false. It then posts a "fragment_from" result carrying this fragment's id on the parent
     * fragment manager for any listener registered under that key.
     */
    fun backToMain() {
        NavControllerUtils.findNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, false)
        parentFragmentManager.setFragmentResult(
            "fragment_from",
            bundleOf("fragment_id" to R.id.ResultFragment)
        )
    }

    /**
     * Gives the first-row style to the first row that reaches this call and the plain style to
     * every later one. Rows call it only when shown, so the style lands on the first visible row
     * in onViewCreated's order: junk, battery, large files, similar, deep, compress.
     */
    private fun markFirst(v: ResultItemView) {
        if (first) {
            first = false
            v.setFirst(true)
        } else {
            v.setFirst(false)
        }
    }

    /**
     * Logs a click event keyed by the visit count; visits after the fourth log nothing.
     */
    fun logResultClick(clickCount: Int) {
        when (App.settings.enterResultFragmentCount) {
            1 -> Analytics.logEvent2("RESULT_1_CLICK", "fun" to clickCount)
            2 -> Analytics.logEvent2("RESULT_2_CLICK", "fun" to clickCount)
            3 -> Analytics.logEvent2("RESULT_3_CLICK", "fun" to clickCount)
            4 -> Analytics.logEvent2("RESULT_4_CLICK", "fun" to clickCount)
        }
    }

    /**
     * Fills the highlighted top card from resultType. Each branch sets the title, text, button
     * label, icon, background, button colour and navigation action n, and hides that feature's own
     * row so it is not shown twice. Any other resultType, including 0, hides the card and leaves
     * it without a click listener. It must run after the selection loop in onViewCreated has set
     * resultType.
     */
    private fun bindFirstCard() {
        val b = binding ?: return
        val ctx = context ?: return
        var n = -1
        b.rlFirstItemBg.visibility = View.VISIBLE
        var resImg = 0
        var colorRes = R.color.tv_result_first_junk_btn
        var actionImgRes = R.drawable.ic_result_first_junk
        var title = ""
        val contentText: String
        val action: String
        when (resultType) {
            2 -> {
                // Storage access is all-files access on API 30 and above and the write permission
                // below it; the junk size is shown only when access is granted and a size is
                // already known.
                var junkIn = false
                if (Build.VERSION.SDK_INT >= 30) {
                    junkIn = Environment.isExternalStorageManager()
                } else if (ContextCompat.checkSelfPermission(
                        App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    junkIn = true
                }
                if (junkIn && viewModelValue().junkSize != 0L) {
                    title = AppUtils.formatSize(viewModelValue().junkSize).toString()
                    contentText = ctx.getString(R.string.result_junk_first_tips1)
                    action = ctx.getString(R.string.junk_clean_btn)
                } else {
                    title = ctx.getString(R.string.title_junk_clean)
                    contentText = ctx.getString(R.string.result_junk_first_tips2)
                    action = ctx.getString(R.string.check)
                }
                n = R.id.action_ResultFragment_to_JunkFragment
                b.junkView.visibility = View.GONE
                resImg = R.drawable.ic_home_junk_clean
            }
            3 -> {
                title = ctx.getString(R.string.battery_result_title)
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because that
                // call already returns pixels.
                b.firstTitleTv.setTextSize(
                    0, ctx.resources.getDimension(R.dimen.tv_result_first_battery_title)
                )
                b.firstContentTv.visibility = View.GONE
                action = ctx.getString(R.string.check)
                actionImgRes = R.drawable.ic_result_first_battery
                n = R.id.action_ResultFragment_to_DeviceScanFragment
                b.batterySaverView.visibility = View.GONE
                contentText = ""
                colorRes = R.color.tv_result_first_battery_btn
                resImg = R.drawable.ic_home_battery_saver
            }
            5 -> {
                title = ctx.getString(R.string.large_files_found)
                contentText = ctx.getString(R.string.result_large_files_first_tips)
                action = ctx.getString(R.string.junk_clean_btn)
                resImg = R.drawable.ic_home_large_files
                actionImgRes = R.drawable.ic_result_first_large
                colorRes = R.color.tv_result_first_large_btn
                n = R.id.action_ResultFragment_to_LargeFilesScanFragment
                b.largeFilesView.visibility = View.GONE
            }
            6 -> {

                title = ctx.getString(R.string.scan_duplicate_images)
                contentText = ctx.getString(R.string.result_similar_item_content)
                action = ctx.getString(R.string.junk_clean_btn)

                resImg = R.drawable.ic_main_similar
                actionImgRes = R.drawable.ic_result_similar
                colorRes = R.color.tv_result_first_similar_btn
                n = R.id.action_ResultFragment_to_SimilarScanFragment

                b.similarView.visibility = View.GONE

            }
            // This branch keeps the default junk background and button colour and only adds the
            // red tip dot next to the icon.
            NOTIFY_TYPE -> {
                title = ctx.getString(R.string.block_notifications)
                contentText = ctx.getString(R.string.notifications_clean_content)
                action = ctx.getString(R.string.try_it)
                n = R.id.action_ResultFragment_to_NotifyGuideFragment
                b.firstIconRedTips.visibility = View.VISIBLE
                Analytics.logEvent2("RES_REC_NC_SHOW")
                resImg = R.drawable.ic_home_notification
            }
            8 -> {

                title = ctx.getString(R.string.title_full_clean)
                contentText = ctx.getString(R.string.deep_clean_tips)
                action = ctx.getString(R.string.scan)

                n = R.id.action_ResultFragment_to_AlsaLorScanFragment
                b.deepView.visibility = View.GONE
                resImg = R.drawable.ic_home_full_clean
                actionImgRes = R.drawable.ic_result_full_clean
                colorRes = R.color.tv_result_first_full_btn
            }
            9 -> {

                title = ctx.getString(R.string.result_item_photo_title)
                contentText = ctx.getString(R.string.result_item_photo_content)
                action = ctx.getString(R.string.compress)
                resImg = R.drawable.ic_result_photo
                actionImgRes = R.drawable.ic_result_compress
                colorRes = R.color.tv_result_first_compress_btn

                // Follows App.settings.photoGuide in the same way the compress row does, so both
                // entry points open the same screen.
                n = if (App.settings.photoGuide) {
                    R.id.action_ResultFragment_to_ImageCompressionGuideFragment
                } else {
                    R.id.action_ResultFragment_to_ImageCompressionScanFragment
                }
                b.imageView.visibility = View.GONE
            }
            11 -> {
                title = ctx.getString(R.string.add_widget)
                contentText = ctx.getString(R.string.result_item_add_widget_content)
                action = ctx.getString(R.string.add)
                // An action of 0 makes the click handler below request a widget pin instead of
                // navigating.
                n = 0
                // Clearing the tint lets the widget icon keep its own colours.
                b.firstIconIv.imageTintList = null
                Analytics.logEvent2("RES_WIDGET_SHOW")
                resImg = R.drawable.ic_result_widget
                actionImgRes = R.drawable.ic_result_full_clean
                colorRes = R.color.tv_result_first_full_btn
            }
            else -> {
                b.rlFirstItemBg.visibility = View.GONE
                return
            }
        }
        // Each branch that reaches this point sets a non-zero icon, so the card is always filled
        // when it was not hidden above.
        if (resImg != 0) {
            b.firstTitleTv.text = title
            b.firstContentTv.text = contentText
            b.firstBtnTv.text = action
            b.firstBtnTv.setTextColor(ctx.resources.getColor(colorRes))
            b.firstIconIv.setImageResource(resImg)
            b.rlFirstItemBg.setBackgroundResource(actionImgRes)
            // The click is counted and logged first. A widget pin sets pageState 1 so that
            // applyPageState later hides this card once the widget counts as added.
            b.rlFirstItemBg.setOnClickListener {
                clickCount++
                logResultClick(clickCount)
                if (n != 0) {
                    NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(n)
                } else {
                    pageState = 1
                    context?.requestWidgetPin()
                    startCheckWidget()
                }
            }
        }
    }

    /**
     * Returns the activity-scoped SharedViewModel, which this screen shares with the feature
     * screens it opens; the delegate resolves it on the first call, which needs the fragment to be
     * attached.
     */
    fun viewModelValue(): SharedViewModel {
        return viewModel
    }

    /**
     * Shows the compress row only while SubscriptionTimer.isPollDue() is true. Its click logs a
     * first-visit feature event, leaves clickCount unchanged, and opens the guide or the scan
     * screen according to App.settings.photoGuide.
     */
    private fun bindCompressItem() {
        val b = binding ?: return
        val v = b.imageView ?: return
        val visibility = if (SubscriptionTimer.isPollDue()) {
            markFirst(v)
            View.VISIBLE
        } else {
            View.GONE
        }
        v.visibility = visibility
        v.setOnItemClick {
            if (App.settings.enterResultFragmentCount == 1) {
                Analytics.logEvent2("FIR_RES_FEA_CLK", "fun" to "compression")
            }
            if (App.settings.photoGuide) {
                NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                    ?.navigateSafely(R.id.action_ResultFragment_to_ImageCompressionGuideFragment)
            } else {
                NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                    ?.navigateSafely(R.id.action_ResultFragment_to_ImageCompressionScanFragment)
            }
        }
    }


    /**
     * Shows the large-files row only while SubscriptionTimer.isRatingDue() is true. With storage
     * access, it starts loading large files and sets the click handler on each largeFilesLive
     * emission, so the row has no handler until the first emission. Without access, it changes the
     * button text and sends clicks through showPermissionDialog before navigating. Any exception
     * ends the setup quietly.
     */
    private fun bindLargeFiles() {
        runCatching {
            val b = binding ?: return@runCatching
            val v = b.largeFilesView ?: return@runCatching
            if (!SubscriptionTimer.isRatingDue()) {
                v.visibility = View.GONE
                return@runCatching
            }
            v.visibility = View.VISIBLE
            v.setTitleText(Html.fromHtml(getString(R.string.large_files_result_no)))
            // When the fragment is not added, the permission check is skipped and the row falls
            // through to the no-permission setup below.
            if (isAdded) {
                var allow = false
                if (Build.VERSION.SDK_INT >= 30) {
                    allow = Environment.isExternalStorageManager()
                } else if (ContextCompat.checkSelfPermission(
                        App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    allow = true
                }
                if (allow) {
                    viewModelValue().largeFilesLive.observe(viewLifecycleOwner) {
                        v.setOnItemClick {
                            clickCount++
                            logResultClick(clickCount)
                            navigateLargeFiles()
                        }
                    }
                    markFirst(v)
                    val vm = viewModelValue()
                    // Loading runs in the view model's scope on the IO dispatcher, so it goes on
                    // after this fragment navigates away, and its result comes back through
                    // largeFilesLive.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.loadLargeFiles()
                    }
                    // Returning here keeps the no-permission setup below from replacing the
                    // granted handler.
                    return@runCatching
                }
            }
            markFirst(v)
            v.setTitleText(Html.fromHtml(getString(R.string.large_files_result_no)))
            val text = getString(R.string.large_files_result_no_permission_btn_text)
            v.setBtnText(text)
            v.setOnItemClick {
                clickCount++
                logResultClick(clickCount)
                showPermissionDialog {
                    navigateLargeFiles()
                }
                if (App.settings.enterResultFragmentCount == 1) {
                    Analytics.logEvent2("FIR_RES_FEA_CLK", "fun" to "large")
                }
            }
        }
    }

    /**
     * Shared entry to the large-files scan, used by the row, the permission callback,
     * onActivityResult and onRequestPermissionsResult.
     */
    fun navigateLargeFiles() {
        NavControllerUtils.findNavControllerOrNull(this)
            ?.navigateSafely(R.id.action_ResultFragment_to_LargeFilesScanFragment)
    }

    /**
     * Logs the exit dialog's appear event when isAppear is true and its action event when it is
     * false, keyed by resultType; types with no branch here, such as 0, log nothing.
     */
    private fun logPopup(isAppear: Boolean) {
        when (this.resultType) {
            2 ->    Analytics.logEvent2(if (isAppear) "RES_JUNK_POP" else "RES_POP_JUNK_CLK")
            3 ->    Analytics.logEvent2(if (isAppear) "RES_BAT_POP" else "RES_POP_BAT_CLK")
            5 ->    Analytics.logEvent2(if (isAppear) "RES_LAR_POP" else "RES_POP_LAR_CLK")
            6 ->    Analytics.logEvent2(if (isAppear) "RES_DUP_POP" else "RES_POP_DUP_CLK")
            8 ->    Analytics.logEvent2(if (isAppear) "RES_DEEP_POP" else "RES_POP_DEEP_CLK")
            9 ->    Analytics.logEvent2(if (isAppear) "RES_COMP_POP" else "RES_POP_COMP_CLK")
            11 ->   Analytics.logEvent2(if (isAppear) "RES_WIDGET_POP" else "RES_WIDGET_POP_CLK")
            NOTIFY_TYPE -> {
                Analytics.logEvent2(if (isAppear) "RES_NC_POP" else "RES_NC_POP_CLK")
            }
        }
    }

    /**
     * Updates the junk shortcut with the size and sets the row title. A positive size is formatted
     * into the tips text, while 0 or a negative size shows the no-junk text and passes 0 to the
     * shortcut.
     */
    fun bindJunk(v: ResultItemView, junkSize: Long) {
        val content: Spanned
        if (junkSize > 0) {
            v.context?.let { addJunkShortcut(it, junkSize) }
            val strSize = AppUtils.formatSize(junkSize).toString()
            content = Html.fromHtml(getString(R.string.result_junk_tips, strSize))
        } else {
            v.context?.let { addJunkShortcut(it, 0L) }
            content = Html.fromHtml(getString(R.string.result_junk_tips_no))
        }
        v.setTitleText(content)
    }

    /**
     * For request codes 1001 and 1003, it opens the junk screen or the large-files scan only on
     * API 30 and above and only once all-files access is granted; any other result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()
                ) {
                    NavControllerUtils.findNavControllerOrNull(this)
                        ?.navigateSafely(R.id.action_ResultFragment_to_JunkFragment)
                }
            }
            1003 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                         navigateLargeFiles()
                    }
                }
            }
        }
    }

    /**
     * Runs once per fragment instance, before the view exists. It resets the first-row flag,
     * clears AppFlags.pendingResult and registers an empty "Analytics" result listener, which
     * onDestroy removes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        first = true
        AppFlags.pendingResult = false
        setFragmentResultListener("Analytics") { _, _ -> }
    }

    /**
     * Inflates fragment_result and looks up each child by id. A missing id throws
     * NullPointerException naming the resource, and a root that is not a RelativeLayout fails the
     * cast, so layout changes show up as soon as the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_result, container, false)
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_container))
        val adContentTv = ViewBindings.findChildViewById<TextView>(view, R.id.ad_content_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_content_tv))
        val adGoBtnTv = ViewBindings.findChildViewById<TextView>(view, R.id.ad_go_btn_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_go_btn_tv))
        val adIconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.ad_icon_iv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_icon_iv))
        val adLayout = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.ad_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_layout))
        val adLoadingSvga = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.ad_loading_svga)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_loading_svga))
        val adTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.ad_title_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_title_tv))
        val batterySaverView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.battery_saver_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.battery_saver_view))
        val deepView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.deep_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.deep_view))
        val firstBtnTv = ViewBindings.findChildViewById<TextView>(view, R.id.first_btn_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_btn_tv))
        val firstContentTv = ViewBindings.findChildViewById<TextView>(view, R.id.first_content_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_content_tv))
        val firstIconIv = ViewBindings.findChildViewById<ImageView>(view, R.id.first_icon_iv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_icon_iv))
        val firstIconRedTips = ViewBindings.findChildViewById<ImageView>(view, R.id.first_icon_red_tips)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_icon_red_tips))
        val firstTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.first_title_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.first_title_tv))
        val imageView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.image_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_view))
        val itemClickView = ViewBindings.findChildViewById<View>(view, R.id.item_click_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_click_view))
        val junkView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.junk_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.junk_view))
        val largeFilesView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.large_files_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.large_files_view))
        val llItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_item)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_item))
        val resultFillView = ViewBindings.findChildViewById<View>(view, R.id.result_fill_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_fill_view))
        val resultSize = ViewBindings.findChildViewById<TextView>(view, R.id.result_size)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_size))
        val resultTipsTv = ViewBindings.findChildViewById<TextView>(view, R.id.result_tips_tv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_tips_tv))
        val resultTitle = ViewBindings.findChildViewById<LinearLayout>(view, R.id.result_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_title))
        val resultTitleIv = ViewBindings.findChildViewById<ImageView>(view, R.id.result_title_iv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_title_iv))
        val resultView = ViewBindings.findChildViewById<View>(view, R.id.result_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_view))
        val retestBtn = ViewBindings.findChildViewById<TextView>(view, R.id.retest_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.retest_btn))
        val rl1 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_1))
        val rlFirstItemBg = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_first_item_bg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_first_item_bg))
        val rlNotiTop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_noti_top)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_noti_top))
        val rlTop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_top)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rl_top))
        val noTiItemBg = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.sh_noti_item_bg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sh_noti_item_bg))
        val similarView = ViewBindings.findChildViewById<ResultItemView>(view, R.id.similar_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.similar_view))
        val speedTestView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.speed_test_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.speed_test_view))
        val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val tvDownload = ViewBindings.findChildViewById<NumberRunningTextView>(view, R.id.tv_download)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_download))
        val tvPing = ViewBindings.findChildViewById<NumberRunningTextView>(view, R.id.tv_ping)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_ping))
        val tvUpload = ViewBindings.findChildViewById<NumberRunningTextView>(view, R.id.tv_upload)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_upload))
        // The arguments are positional, so their order must match SpeedTestResultBinding's
        // constructor exactly.
        this.binding = SpeedTestResultBinding(
            view as RelativeLayout, adContainer, adContentTv, adGoBtnTv, adIconIv, adLayout,
            adLoadingSvga, adTitleTv, batterySaverView, deepView, firstBtnTv, firstContentTv,
            firstIconIv, firstIconRedTips, firstTitleTv, imageView, itemClickView, junkView,
            largeFilesView, llItem, resultFillView, resultSize, resultTipsTv, resultTitle,
            resultTitleIv, resultView, retestBtn, rl1, rlFirstItemBg, rlNotiTop, rlTop,
            noTiItemBg, similarView, speedTestView, toolbar, tvDownload, tvPing, tvUpload
        )
        return view
    }

    /**
     * Cancels the animators before dropping the binding, because their listeners still write to
     * the views; the result listener registered in onCreate is removed here too.
     */
    override fun onDestroy() {
        super.onDestroy()
        anim.cancel()
        anim1.cancel()
        anim2.cancel()
        anim3.cancel()
        anim4.cancel()
        binding = null
        clearFragmentResultListener("Analytics")
    }

    /**
     * Once a widget pin is in progress, leaving the page sets leaveState so that the delayed check
     * in startCheckWidget does not mark the widget as added.
     */
    override fun onPause() {
        super.onPause()
        if (pageState != 0) leaveState = true
    }

    /**
     * Only the first grant result is checked; an empty array, as when the request is cancelled,
     * counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            1001 -> {
                if (granted) {
                    NavControllerUtils.findNavControllerOrNull(this)
                        ?.navigateSafely(R.id.action_ResultFragment_to_JunkFragment)
                }
            }

            1003 -> {
                if (granted) {
                    navigateLargeFiles()
                }
            }
        }
    }

    /**
     * When returning after a widget pin request and the widget counts as added, it re-applies
     * pageState to hide the card that started the pin.
     */
    override fun onResume() {
        super.onResume()
        if (pageState != 0 && App.settings.addWidget) {
            applyPageState()
        }
    }


    /**
     * Drives the whole page in a fixed order. The order is: ad preload, visit count, headline by
     * fromType, back handling, speed-test panel, top-card selection, recommendation rows, top card
     * and ad slot. The top card must come after the selection loop, and the rows must come before
     * it so that markFirst sees them in order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads a native ad for this page unless one is already held.
        if (!NativeAdManager.isLoaded()) {
            NativeAdManager.loadNativeAd(requireContext())
        }
        Analytics.logEvent2("RES_PAGE")
        val setting = App.settings
        // The persisted count goes up each time the view is created, and logResultClick and the
        // first-visit events depend on it.
        setting.enterResultFragmentCount = setting.enterResultFragmentCount + 1
        // Counts above 4 log no enter event.
        when (App.settings.enterResultFragmentCount) {
            1 -> {
                Analytics.logEvent2("RESULT_1_ENTER")
                Analytics.logEvent2("FIR_RES_PAGE")
            }
            2 -> Analytics.logEvent2("RESULT_2_ENTER")
            3 -> Analytics.logEvent2("RESULT_3_ENTER")
            4 -> Analytics.logEvent2("RESULT_4_ENTER")
        }
        binding?.toolbar?.colorResId = R.color.black_2c
        // Reset before reading the arguments so that missing arguments give 0, a value that
        // matches no headline branch and leaves the title as laid out.
        fromType = 0
        clickCount = 0
        arguments?.let { args ->
            fromType = args.getInt("from_type", 0)
            fromTitle = args.getString("from_title", "") ?: ""
        }
        when (fromType) {
            1 -> {
                // Phone boost: it frees no size, so the header says what its clean screen says.
                binding?.let { binding ->
                    binding.resultTitle.visibility = View.VISIBLE
                    binding.resultTipsTv.visibility = View.GONE
                    binding.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                    animateTitle(binding, binding.resultTitle)
                }
            }
            // The junk headline counts up from 80% to 100% of mireRiaSize over animDuration, each
            // frame formatted with two decimals plus a unit; for 100 MB it starts at 80 MB. A size
            // of 0 shows the upper-cased finished text instead. isPromoDue is read before the two
            // timestamps are written, and both are set to now only when it was true.
            2 -> {
                binding?.let { binding ->
                    if (AppFlags.fromGuide) Analytics.logEvent2("GUIDE_RES_PAGE") else Analytics.logEvent2("JUNK_RES_PAGE")
                    AppFlags.fromGuide = false
                    binding.toolbar.title = getString(R.string.title_junk_clean)
                    val isShowAd = SubscriptionTimer.isPromoDue()
                    binding.resultTitle.visibility = View.VISIBLE
                    if (viewModelValue().mireRiaSize != 0L) {
                        binding.resultTipsTv.text = getString(R.string.result_junk_clean_content)
                        val number9 = viewModelValue().mireRiaSize
                        runCatching {
                            this.binding?.let {
                                val value = number9 * 0.8
                                val size = AppUtils.formatSize(value.toLong())
                                it.resultSize.text = size.toString()
                                val decimalFormat = DecimalFormat("0.00")
                                launchFloatAnimator(value.toFloat(), number9.toFloat(), animDuration, onUpdate = { current: Float ->
                                    val currentSize = AppUtils.formatSize(current.toLong())
                                    it.resultSize.text = decimalFormat.format(currentSize.size) + currentSize.unit
                                })
                            }
                        }
                    } else {
                        binding.resultTipsTv.text = getString(R.string.result_save_status)
                        binding.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                    }
                    animateTitle(binding, binding.resultTitle)
                    if (isShowAd) {
                        val settings = SubscriptionTimer.settings
                        settings.mireRiaTime = System.currentTimeMillis()
                        settings.junkUsedTime = System.currentTimeMillis()
                    }
                }
                // Refreshes the notification and widget through a new NotificationService instance
                // after a junk clean.
                NotificationService().refreshNotiAndWidget()
            }
            // The large-files headline sums the sizes of filesToDelete and uses the same
            // 80%-to-100% count-up; an empty list gives 0, which animates from 0 to 0.
            5 -> {
                binding?.let { binding ->
                    Analytics.logEvent2("LAR_RES_PAGE")
                    binding.toolbar.title = getString(R.string.title_large_files)
                    binding.resultTipsTv.text = getString(R.string.result_junk_clean_content)
                    binding.resultTitle.visibility = View.VISIBLE
                    var number9 = 0L
                    for (file in viewModelValue().filesToDelete) number9 += file.size
                    try {
                        this.binding?.let {
                            val value = (number9 * 0.8)
                            val size = AppUtils.formatSize(value.toLong())
                            it.resultSize.text = size.toString()
                            val decimalFormat = DecimalFormat("0.00")
                            launchFloatAnimator(value.toFloat(), number9.toFloat(), animDuration, onUpdate = { current: Float ->
                                val currentSize = AppUtils.formatSize(current.toLong())
                                it.resultSize.text = decimalFormat.format(currentSize.size) + currentSize.unit
                            })
                        }
                    } catch (ignored: Exception) {
                    }
                    animateTitle(binding, binding.resultTitle)
                }
            }
            // The notification-cleaner headline shows the cleaned text with an exclamation mark
            // and hides the tips line.
            NOTIFY_TYPE -> {
                binding?.let { binding ->
                    binding.resultTitle.visibility = View.VISIBLE
                    binding.toolbar.title = getString(R.string.title_notification_cleaner)
                    binding.resultTipsTv.visibility = View.GONE
                    binding.resultSize.text = getString(R.string.cleaned) + "!"
                    animateTitle(binding, binding.resultTitle)
                }
                Analytics.logEvent2("NC_RES_PAGE")
            }
            // The tips line starts at 0 and counts up to similarCount over animDuration; with no
            // similar images it stays at 0. When isNotifyDue was true before this point,
            // markNotifyTime records the visit.
            6 -> {
                binding?.let { binding ->
                    Analytics.logEvent2("DUP_RES_PAGE")
                    binding.toolbar.title = getString(R.string.similar_title)
                    val isShowInterstitial = SubscriptionTimer.isNotifyDue()
                    binding.resultTitle.visibility = View.VISIBLE
                    animateTitle(binding, binding.resultTitle)
                    val similarCount = viewModelValue().similarCount
                    runCatching {
                        this.binding?.let {
                            it.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                            it.resultTipsTv.text = getString(R.string.result_similar_content, "0")
                            if (similarCount > 0) {
                                launchIntAnimator(0, similarCount, animDuration, onUpdate = { current: Int ->
                                    it.resultTipsTv.text = getString(R.string.result_similar_content, current.toString())
                                }).start()
                            }
                        }
                    }
                    if (isShowInterstitial) SubscriptionTimer.markNotifyTime()
                }
            }
            // The battery headline first shows the remaining discharge time zero-padded, such as
            // 02h03m. When the time is not zero, it then counts up from two to four minutes below
            // it. For example, 2h03m with an offset of 4 gives -1, which borrows an hour, starts
            // at 1h59m, steps to 1h59m, then counts 2h0m to 2h3m.
            3 -> {
                binding?.let { binding ->
                    Analytics.logEvent2("BAT_RES_PAGE")
                    val millis = BatteryLevelManager.getInstance().getRemainingDischargeTime()
                    binding.resultTitle.visibility = View.VISIBLE
                    binding.resultTipsTv.text = getString(R.string.result_save_time_title)
                    val hour = millis.hour
                    val minute = millis.minute
                    try {
                        this.binding?.let {
                            var minuteText = ""
                            var hourText = ""
                            hourText = if (hour < 10) "0$hour" else hour.toString()
                            minuteText = if (minute < 10) "0$minute" else minute.toString()
                            it.resultSize.text = hourText + "h" + minuteText + "m"
                            // When both parts are zero, the padded 00h00m stays with no animation.
                            if (hour != 0L || minute != 0L) {
                                // Counts up to the remaining time from a few minutes below it
                                val remainingMinutes = minute - Random.nextInt(2, 5)
                                var startMinute = 0
                                var startHour = 0
                                val changeHour: Boolean
                                // Without a borrow, for example 2h30m minus 3, the count runs 27
                                // to 30 through anim1 while the hour text stays 2.
                                if (remainingMinutes >= 0) {
                                    startMinute = remainingMinutes.toInt()
                                    changeHour = false
                                } else {
                                    val maybeHour = hour - 1
                                    // With 0 hours there is nothing to borrow, so for 0h01m the
                                    // count starts at 0 minutes.
                                    if (maybeHour >= 0) {
                                        startHour = maybeHour.toInt()
                                        startMinute = (60 - abs(remainingMinutes)).toInt()
                                        changeHour = true
                                    } else {
                                        startMinute = 0
                                        changeHour = false
                                    }
                                }
                                // The padded text is replaced by an unpadded start value, such as
                                // 2h27m, and the count-ups that follow also write minutes without
                                // padding.
                                minuteText = startMinute.toString()
                                hourText = if (changeHour) (hour - 1).toString() else hour.toString()
                                it.resultSize.text = hourText + "h" + minuteText + "m"
                                if (changeHour) {
                                    // Each step waits animDuration / 60, which is 16 ms, so the
                                    // length of the borrowed-hour count depends on how many steps
                                    // it has rather than being one second.
                                    lifecycleScope.launch {
                                        for (value in startMinute until 60) {
                                            minuteText = value.toString()
                                            it.resultSize.text = hourText + "h" + minuteText + "m"
                                            delay(animDuration / 60)
                                        }
                                        hourText = (startHour + 1).toString()
                                        for (value in 0..minute.toInt()) {
                                            minuteText = value.toString()
                                            it.resultSize.text = hourText + "h" + minuteText + "m"
                                            delay(animDuration / 60)
                                        }
                                    }
                                } else {
                                    anim1.setIntValues(startMinute, minute.toInt())
                                    // Old listeners are removed before a new one is added, so a
                                    // reused anim1 never drives two texts at once.
                                    anim1.removeAllUpdateListeners()
                                    anim1.addUpdateListener { animator ->
                                        minuteText = animator.animatedValue.toString()
                                        it.resultSize.text = hourText + "h" + minuteText + "m"
                                    }
                                    anim1.duration = animDuration
                                    anim1.start()
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    animateTitle(binding, binding.resultTitle)
                    binding.toolbar.title = getString(R.string.device_detail)
                    // Clears the first-battery-visit flag once the battery result has been shown.
                    App.settings.isFirstEnterBattery = false
                }
            }
            // The compression headline uses the same 80%-to-100% count-up of compressSize; 0 shows
            // the finished text and the no-compression tips. When isPollDue was true, markPollTime
            // records the visit.
            9 -> {
                binding?.let { binding ->
                    Analytics.logEvent2("COM_RES_PAGE")
                    binding.toolbar.title = getString(R.string.image_compression_title)
                    val isShowInterstitial = SubscriptionTimer.isPollDue()
                    binding.resultTitle.visibility = View.VISIBLE
                    binding.resultTipsTv.text = getString(R.string.saved)
                    animateTitle(binding, binding.resultTitle)
                    val compressSize = viewModelValue().compressSize
                    runCatching {
                        this.binding?.let {
                            if (compressSize > 0) {
                                val value = compressSize * 0.8
                                val size = AppUtils.formatSize(value.toLong())
                                it.resultSize.text = size.toString()
                                val decimalFormat = DecimalFormat("0.00")
                                launchFloatAnimator(value.toFloat(), compressSize.toFloat(), animDuration, onUpdate = { current: Float ->
                                    val currentSize = AppUtils.formatSize(current.toLong())
                                    it.resultSize.text = decimalFormat.format(currentSize.size) + currentSize.unit
                                })
                            } else {
                                it.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                                it.resultTipsTv.text = getString(R.string.no_image_compress)
                            }
                        }
                    }
                    if (isShowInterstitial) SubscriptionTimer.markPollTime()
                }
            }
            // The speed-test headline hides the size and tips lines; the numbers are filled in
            // further down, where fromType 20 shows the speed panel.
            20 -> {
                binding?.let { binding ->
                    Analytics.logEvent2("ST_RES_PAGE")
                    binding.toolbar.title = getString(R.string.speed_test_title)
                    binding.resultTitle.visibility = View.VISIBLE
                    binding.resultSize.visibility = View.GONE
                    binding.resultTipsTv.visibility = View.GONE
                    animateTitle(binding, binding.resultTitle)
                }
            }
            // The first true StrictModeHelper flag picks the page event, and when none is true no
            // event is logged. The toolbar shows fromTitle, and deepCleanSize gets the same
            // 80%-to-100% count-up.
            8 -> {
                binding?.let { binding ->
                    when {
                        StrictModeHelper.deepClean -> Analytics.logEvent2("DEEP_RES_PAGE")
                        StrictModeHelper.ttClean -> Analytics.logEvent2("TT_RES_PAGE")
                        StrictModeHelper.waClean -> Analytics.logEvent2("WA_RES_PAGE")
                        StrictModeHelper.fbClean -> Analytics.logEvent2("FB_RES_PAGE")
                    }
                    binding.toolbar.title = fromTitle
                    binding.resultTipsTv.text = getString(R.string.result_junk_clean_content)
                    binding.resultTitle.visibility = View.VISIBLE
                    val deepCleanSize = viewModelValue().deepCleanSize
                    try {
                        this.binding?.let {
                            val value = deepCleanSize * 0.8
                            val size = AppUtils.formatSize(value.toLong())
                            it.resultSize.text = size.toString()
                            val decimalFormat = DecimalFormat("0.00")
                            launchFloatAnimator(value.toFloat(), deepCleanSize.toFloat(), animDuration, onUpdate = { current: Float ->
                                val currentSize = AppUtils.formatSize(current.toLong())
                                it.resultSize.text = decimalFormat.format(currentSize.size) + currentSize.unit
                            })
                        }
                    } catch (ignored: Exception) {
                    }
                    animateTitle(binding, binding.resultTitle)
                }
            }
        }
        // The toolbar back button and the system back key both go through onBackClicked, so the
        // exit-dialog rules apply to both.
        binding?.toolbar?.backBtn?.setOnClickListener { onBackClicked() }
        val onBackPress by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClicked()
                }
            }
        }
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        val viewLifecycleOwner = viewLifecycleOwner
        // Registering the callback with the view's lifecycle owner removes it when the view is
        // destroyed, so a recreated view does not stack callbacks.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPress)
        runCatching {
            binding?.let {
                // For speed-test results, it shows ping as given and download and upload speeds
                // with two decimals from the view model; the retest button navigates up to the
                // previous screen.
                if (fromType == 20) {
                    clickCount++
                    it.speedTestView.visibility = View.VISIBLE
                    it.resultSize.visibility = View.GONE
                    it.resultTipsTv.visibility = View.GONE
                    val decimalFormat = DecimalFormat("0.00")
                    lifecycleScope.launch {
                        val vm = viewModelValue()
                        it.tvPing.text = vm.ping.toString()
                        it.tvDownload.text = decimalFormat.format(vm.downloadSpeed)
                        it.tvUpload.text = decimalFormat.format(vm.uploadSpeed)
                    }
                    it.retestBtn.setOnClickListener {
                        NavControllerUtils.findNavControllerOrNull(this@ResultFragment)?.navigateUp()
                    }
                } else it.speedTestView.visibility = View.GONE
            }
        }
        // Picks the next recommended feature after the one shown last time
        val settings = App.settings
        // Picks which feature the top card recommends, resuming after the one stored in
        // lastFirstType last time. Candidates run 1 to 18 and wrap back to 1 at 19, so the debug
        // NOTIFY_TYPE of 18 is still reachable. For example, a stored 5 tries 6 first, then 7, and
        // so on.
        resultType = settings.lastFirstType + 1
        // The loop makes at most 19 tries over candidates 1 to 18, and ids with no branch below
        // are always skipped. For example, with a stored 11 and nothing due from 12 upward, it
        // wraps and stops at 2 if isBackupDue is true, then stores 2 so the next visit starts at
        // 3.
        var found: Boolean
        var i = 0
        loop@ while (true) {
            if (i >= 19) {
                found = false
                break
            }
            if (resultType >= 19) resultType = 1
            when (resultType) {
                2 -> if (SubscriptionTimer.isBackupDue()) {
                    found = true
                    break@loop
                }
                3 -> if (SubscriptionTimer.isSyncDue()) {
                    found = true
                    break@loop
                }
                5 -> if (SubscriptionTimer.isRatingDue()) {
                    found = true
                    break@loop
                }
                6 -> if (SubscriptionTimer.isNotifyDue()) {
                    found = true
                    break@loop
                }
                NOTIFY_TYPE -> if (App.settings.isFirstGoNoti) {
                    found = true
                    break@loop
                }
                8 -> if (SubscriptionTimer.isRefreshDue()) {
                    found = true
                    break@loop
                }
                9 -> if (SubscriptionTimer.isPollDue()) {
                    found = true
                    break@loop
                }
                11 -> if (!App.settings.addWidget) {
                    found = true
                    break@loop
                }
            }
            i++
            resultType++
        }
        // The stopping value is stored even when nothing was found, so the next visit still starts
        // one step further on.
        App.settings.lastFirstType = resultType
        // A resultType of 0 hides the top card, skips the exit dialog on back, and leaves both
        // fallback cards available to showNativeAdState.
        if (!found) {
            resultType = 0
        }
        // The junk row is bound even when isPromoDue hides it, so its title and click handler are
        // always set.
        runCatching {
            val v = binding?.junkView ?: return@runCatching
            val visibility = if (SubscriptionTimer.isPromoDue()) {
                markFirst(v)
                View.VISIBLE
            } else {
                View.GONE
            }
            v.visibility = visibility
            val allow = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            // Without storage access or when the fragment is not added, the row shows the no-junk
            // text and its click goes through showPermissionDialog before it opens the junk
            // screen.
            if (isAdded && allow) {
                // A known size is shown immediately; otherwise the row waits for junkMapLiveData.
                // JunkItemLoader refreshes the value in the background either way.
                if (viewModelValue().junkSize != 0L) {
                    bindJunk(v, viewModelValue().junkSize)
                } else {
                    viewModelValue().junkMapLiveData.observe(viewLifecycleOwner) {
                        bindJunk(v, viewModelValue().junkSize)
                    }
                }
                // JunkItemLoader runs in the fragment's lifecycleScope, so it is cancelled when
                // the fragment is destroyed.
                lifecycleScope.launch(block = JunkItemLoader(this@ResultFragment))
                clickCount++
                v.setOnItemClick {
                    clickCount++
                    logResultClick(clickCount)
                    NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                        ?.navigateSafely(R.id.action_ResultFragment_to_JunkFragment)
                }
            } else {
                v.setTitleText(Html.fromHtml(getString(R.string.result_junk_tips_no)))
                clickCount++
                v.setOnItemClick {
                    clickCount++
                    logResultClick(clickCount)
                    showPermissionDialog {
                        NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                            ?.navigateSafely(R.id.action_ResultFragment_to_JunkFragment)
                    }
                }
            }
        }
        // The battery row is shown only while isSyncDue is true and opens the device scan screen
        // on click.
        runCatching {
            val v = binding?.batterySaverView ?: return@runCatching
            if (SubscriptionTimer.isSyncDue()) {
                markFirst(v)
                v.visibility = View.VISIBLE
                v.setTitleText(Html.fromHtml(getString(R.string.result_battery_info_title)))
                clickCount++
                v.setOnItemClick {
                    clickCount++
                    logResultClick(clickCount)
                    NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                        ?.navigateSafely(R.id.action_ResultFragment_to_DeviceScanFragment)
                }
            } else v.visibility = View.GONE
        }
        // Large files are bound here so that markFirst sees the row after the junk and battery
        // rows.
        bindLargeFiles()
        // The similar row's click handler is set whether or not the row is shown.
        binding?.similarView?.let { v ->
            if (SubscriptionTimer.isNotifyDue()) {
                v.visibility = View.VISIBLE
                markFirst(v)
                v.setTitleText(Html.fromHtml(getString(R.string.result_similar_item_title)))
                v.setContentText(getString(R.string.result_similar_item_content))
                v.setBtnText(getString(R.string.large_files_result_no_permission_btn_text))
            } else v.visibility = View.GONE
            v.setOnItemClick {
                clickCount++
                logResultClick(clickCount)
                NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                    ?.navigateSafely(R.id.action_ResultFragment_to_SimilarScanFragment)
            }
        }

        // The deep-clean row is shown only while isRefreshDue is true; its title is set only while
        // the fragment is added, because getString needs a context.
        runCatching {
            val v = binding?.deepView ?: return@runCatching
            if (SubscriptionTimer.isRefreshDue()) {
                v.visibility = View.VISIBLE
                markFirst(v)
                if (isAdded) v.setTitleText(getString(R.string.title_full_clean))

                clickCount++
                v.setOnItemClick {
                    clickCount++
                    logResultClick(clickCount)
                    NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                        ?.navigateSafely(R.id.action_ResultFragment_to_AlsaLorScanFragment)
                }
            } else v.visibility = View.GONE
        }
        // The compress row is bound last among the rows, so it gets the first-row style only when
        // no earlier row took it.
        bindCompressItem()
        // The top card is bound only after resultType has been chosen above and each feature's row
        // has been set up, so the card can hide the row it repeats.
        bindFirstCard()
        // Starts the ad slot after all rows are bound.
        startCheck(fromType)
    }

    /**
     * The ad code starts only once the fragment reaches the resumed state; errors in launching it
     * are dropped.
     */
    private fun startCheck(from: Int) {
        runCatching {
            lifecycleScope.launchWhenResumed {
                showNativeAd()
            }
        }
    }


    /**
     * Chooses a fallback card for the ad slot, rotating between state 1 (notification card) and
     * state 2 (widget card) from the one after lastNativeType, with at most two tries. State 1
     * needs isFirstGoNoti, a non-debug build and a top card that is not the notification card.
     * State 2 needs the widget not added and a top card that is not the widget card. If neither
     * fits, state is 0 and the card is hidden.
     */
    private fun showNativeAdState(binding: SpeedTestResultBinding) {
        // Alternates between the notification card and the widget card
        var state = App.settings.lastNativeType + 1
        var isBreak = false
        var i = 0
        // A stored 1 tries 2 and then 1, while a stored 0 or 2 tries 1 and then 2.
        while (true) {
            if (i >= 2) {
                isBreak = false
                break
            }
            if (state > 2) {
                state = 1
            }
            if (state == 1) {
                if (App.settings.isFirstGoNoti && !isDebugBuild() && resultType != NOTIFY_TYPE) {
                    isBreak = true
                    break
                }
            } else if (state == 2) {
                if (!App.settings.addWidget && resultType != 11) {
                    isBreak = true
                    break
                }
            }
            state++
            i++
        }
        if (!isBreak) {
            state = 0
        }
        // A state of 0 is stored too, so the next visit starts again at 1.
        App.settings.lastNativeType = state

        if (state != 1) {
            if (state != 2) {
                binding.shNotiItemBg.visibility = View.GONE
            } else {
                binding.shNotiItemBg.visibility = View.VISIBLE
                this.binding?.let {
                    it.adIconIv.setImageResource(R.drawable.ic_result_widget)
                    it.adTitleTv.setText(R.string.add_widget)
                    it.adContentTv.setText(R.string.result_item_add_widget_content)
                    it.adGoBtnTv.setText(R.string.add)
                    // pageState 2 makes applyPageState hide this fallback card, rather than the
                    // top card, once the widget counts as added.
                    it.itemClickView.setOnClickListener {
                        pageState = 2
                        context?.requestWidgetPin()
                        startCheckWidget()
                    }
                }
                Analytics.logEvent2("NAT_WIDGET_SHOW")
            }
        } else {
            Analytics.logEvent2("RES_NC_SHOW")
            binding.shNotiItemBg.visibility = View.VISIBLE
            this.binding?.let {
                it.adIconIv.setImageResource(R.mipmap.ic_noti_result_item)
                it.adTitleTv.setText(R.string.block_notifications)
                it.adContentTv.setText(R.string.notifications_clean_content)
                it.adGoBtnTv.setText(R.string.try_it)
                it.itemClickView.setOnClickListener {
                    NavControllerUtils.findNavControllerOrNull(this@ResultFragment)
                        ?.navigateSafely(R.id.action_ResultFragment_to_NotifyGuideFragment)
                }
            }
        }
    }

    /**
     * Waits 500 ms after a pin request. If the page was not paused in the meantime, it sets
     * App.settings.addWidget to true and applies pageState on the main thread. The coroutine
     * belongs to lifecycleScope, so it is dropped when the fragment is destroyed.
     */
    fun startCheckWidget() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500L)
            if (!leaveState) {
                App.settings.addWidget = true
                withContext(Dispatchers.Main) {
                    applyPageState()
                }
            }
        }
    }

    /**
     * Fades the view from transparent to opaque over animDuration; the start is posted through
     * lifecycleScope, and a failed launch is ignored.
     */
    private fun animateTitle(binding: SpeedTestResultBinding, view: View) {
        try {
            lifecycleScope.launch {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(animDuration).start()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Acts on pageState: 1 hides the top card, 2 hides the fallback card, 3 returns to the main
     * screen, and any other value does nothing.
     */
    fun applyPageState() {
        when (pageState) {
            1 -> binding?.rlFirstItemBg?.visibility = View.GONE
            2 -> binding?.shNotiItemBg?.visibility = View.GONE
            3 -> backToMain()
        }
    }

    /**
     * NOTIFY_TYPE is 18 in debug builds and 7 otherwise, and it serves both as a fromType and as a
     * resultType value; in each build the other number matches no branch in the selection loop.
     */
    companion object {
        val NOTIFY_TYPE = if (isDebugBuild()) 18 else 7
    }
}
