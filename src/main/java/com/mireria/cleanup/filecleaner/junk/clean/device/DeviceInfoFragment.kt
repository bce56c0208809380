/*
 * Builds and fills a screen of battery and hardware details. onCreateView inflates the layout and
 * wraps its child views in nested binding objects, cached in `binding` until onDestroyView clears
 * it. onViewCreated then reads battery values from the sticky battery-changed broadcast and helper
 * classes, animating the level ring and text. It reads model, Android release, resolution,
 * diagonal size, RAM and storage from Build and system services, then wires the click listeners
 * and back handling. onViewCreated depends on onCreateView having set `binding` first; every use
 * goes through safe calls, so a null binding skips its block instead of failing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.device.ui.BatteryLevelTextUpdater
import app.device.ui.BatteryUtils
import app.device.ui.BatteryUtils.BatteryState
import app.device.ui.CircularProgressListener
import app.device.ui.HomeClickListener
import app.device.ui.InfoClickListener
import app.ui.binding.DeviceInfoBinding
import app.ui.binding.DeviceInfoDetailBinding
import app.ui.binding.HomeHeaderBinding
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.dialog.PermissionSheetDialog
import battery2.BatteryLevelManager
import battery2.ChargingStatus
import app.power.batteryStatus
import app.util.Analytics
import app.util.AppUtils
import app.util.BatteryUtils as BatteryLevelHelper
import app.util.getBatteryStatusIntent
import app.util.launchIntAnimator
import app.util.playLottieDefault
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

class DeviceInfoFragment : BaseFragment() {
    /**
     * Scoped through activityViewModels, so fragments hosted by the same activity receive the same
     * instance.
     */
    private val viewModel:SharedViewModel by activityViewModels()
    /**
     * Null before the first onCreateView and again after onDestroyView; while set, it holds the
     * root layout and the nested battery and hardware bindings.
     */
    private var binding: HomeHeaderBinding? = null

    /**
     * Lazy because getString needs the fragment to be attached; the first read happens in
     * onViewCreated, when no charging status can be read.
     */
    private val noDataString by lazy {
        getString(R.string.battery_opt_view_no_data)
    }
    /**
     * Built on first use and kept for the fragment's lifetime, so every showBatteryDialog call
     * reuses the same dialog and result handler.
     */
    private val batteryDialog: PermissionSheetDialog by lazy {
        PermissionSheetDialog().apply {
            isCancelable = true
            onResult = DeviceInfoBackResultHandler(this@DeviceInfoFragment)
        }
    }

    /**
     * Logs the analytics event first, then shows the shared dialog through the parent fragment
     * manager.
     */
    fun showBatteryDialog(){
        Analytics.logEvent("BAT_MID_RT")
        batteryDialog.showSafely(parentFragmentManager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Inflates and binds only when no binding is cached; otherwise it returns the existing root.
     * Any required child that is missing throws a NullPointerException naming the missing resource
     * id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val view = inflater.inflate(R.layout.fragment_device_info, container, false)
            // Each required child is looked up among the direct children of its parent, as generated view binding does
            val deviceInfoView = ViewBindings.findChildViewById<View>(view, R.id.battery_info)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.battery_info)}")

            // Constructor arguments are positional, so their order must match DeviceInfoBinding's
            // parameters; the cast throws ClassCastException if battery_info is not a
            // LinearLayout.
            val deviceInfoBinding = DeviceInfoBinding(
                deviceInfoView as LinearLayout,
                ViewBindings.findChildViewById<DeviceInfoItem1>(deviceInfoView, R.id.battery_charge_status_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_charge_status_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem2>(deviceInfoView, R.id.battery_current_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_current_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem1>(deviceInfoView, R.id.battery_health_status_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_health_status_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem1>(deviceInfoView, R.id.battery_power_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_power_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem2>(deviceInfoView, R.id.battery_template_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        deviceInfoView.resources.getResourceName(
                            R.id.battery_template_view
                        )
                    }"
                ),
                ViewBindings.findChildViewById<DeviceInfoItem1>(deviceInfoView, R.id.battery_type_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_type_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem2>(deviceInfoView, R.id.battery_voltage_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.battery_voltage_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<CircularProgressView>(deviceInfoView, R.id.iv_progress)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.iv_progress
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<TextView>(deviceInfoView, R.id.tv_pro)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            deviceInfoView.resources.getResourceName(
                                R.id.tv_pro
                            )
                        }"
                    )
            )


            val buttonFrame: FrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fl_btn)}")
            val statusPanelView = ViewBindings.findChildViewById<View>(view, R.id.hardware_info)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.hardware_info)}")
            // Follows the same pattern for the hardware panel, whose root must also be a
            // LinearLayout; each missing child throws with its resource name.
            val detailBinding = DeviceInfoDetailBinding(
                statusPanelView as LinearLayout,
                ViewBindings.findChildViewById<TextView>(statusPanelView, R.id.android_version_tv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.android_version_tv
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<TextView>(statusPanelView, R.id.device_model_tv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.device_model_tv
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem3>(statusPanelView, R.id.hardware_ram_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.hardware_ram_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem3>(statusPanelView, R.id.hardware_screen_resolution_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.hardware_screen_resolution_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem3>(statusPanelView, R.id.hardware_screen_size_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.hardware_screen_size_view
                            )
                        }"
                    ),
                ViewBindings.findChildViewById<DeviceInfoItem3>(statusPanelView, R.id.hardware_storage_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            statusPanelView.resources.getResourceName(
                                R.id.hardware_storage_view
                            )
                        }"
                    )
            )

            val backgroundView: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_bg)}")

            val lottieAnimationView: LottieAnimationView=ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottie_clean_click)}")
            val toolbar: AppToolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
            val cleanText: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_clean)}")
            // The inflated root must be a RelativeLayout. Storing the result in the field is what
            // lets later onCreateView calls skip inflation until onDestroyView clears it.
            this.binding = HomeHeaderBinding(view as RelativeLayout,
                deviceInfoBinding, buttonFrame, detailBinding, backgroundView, lottieAnimationView,
                toolbar, cleanText)

        }

        // A local copy lets Kotlin smart-cast the mutable property. After the block above, the
        // field is set, so the root of the cached or newly built binding is returned.
        val deviceInfoBinding = binding
        if (deviceInfoBinding != null) {
            return deviceInfoBinding.getRoot()
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views, so the next onCreateView inflates a fresh
        // layout instead of returning views that are no longer attached.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Logs the page event, fills the battery block and then the hardware block, and finally wires
     * the click, toolbar and back-press handling. Each block is skipped when its binding part is
     * null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("BAT_MID_PAGE")

        binding?.deviceInfo?.let {
            it.progressView.run {
                // Two 1000 ms animations run together: the ring moves from its current progress to
                // the level, and the text counts from 0. For a level of 80 on a fresh ring, both
                // reach 80 after one second.
                val batteryLevel=BatteryLevelHelper.getBatteryLevel()
                // Starting from this.progress instead of 0 makes the ring continue from whatever
                // value it already shows.
                ValueAnimator.ofInt(this.progress, batteryLevel).apply {
                    addUpdateListener(CircularProgressListener(this@run))
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    start()
                }
                this@DeviceInfoFragment.launchIntAnimator(0,BatteryLevelHelper.getBatteryLevel(),1000L,onUpdate = BatteryLevelTextUpdater(it)).start()
            }
            it.itemFive.titleTv.apply {
                // Stays 0 when the broadcast cannot be read or registration throws, so the item
                // then shows "0".
                var temp=0L
                try {
                    // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing; it
                    // only returns the current sticky battery intent, or null if none exists.
                    val battery = App.context.registerReceiver(
                        null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                    if (battery != null) {
                        // The temperature extra is in tenths of a degree Celsius, and Long
                        // division truncates: 315 becomes 31, and -5 becomes 0.
                        temp=battery.getIntExtra("temperature", 0).toLong()/10
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
                text=temp.toInt().toString()
                it.itemFive.unitTv.text=getString(R.string.temp)
            }
            // FLOOR with up to two decimals cuts extra digits instead of rounding: 4187 millivolts
            // gives 4.187 and displays as "4.18".
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            it.itemSeven.titleTv.text=df.format(BatteryUtils.getBatteryIntent()!!.getIntExtra("voltage",0) / 1000.0f)
            it.itemSeven.unitTv.text="V"

            it.itemTwo.titleTv.apply {
                // Null when the fragment has no context or the intent cannot be read; both cases
                // lead to noDataString below.
                val batteryIntent=this@DeviceInfoFragment.context?.getBatteryStatusIntent()
                val chargeState = batteryIntent?.let { intent -> ChargingStatus.of(intent.batteryStatus()) }
                // Branches on whether a status was read. A CHARGING status shows the charge rate
                // with a plus sign. Any other status, including full or discharging, shows the
                // estimated rate with a minus sign. The rate passes through toLong, so a
                // fractional value such as 1250.7 would show as +1250.
                val currentStatus = when (chargeState != null) {
                    true -> when (chargeState) {
                        ChargingStatus.CHARGING -> buildString {
                            append('+')
                            append(BatteryLevelManager.getInstance().chargeRate.toLong())
                        }
                        else -> buildString {
                            append('-')
                            append(BatteryLevelManager.getInstance().estimatedRate.toLong())
                        }
                    }
                    false -> noDataString
                }
                text = currentStatus
                it.itemTwo.unitTv.text="mA"
            }


            // The level is read again here rather than reused from the animation above, and shown
            // as, for example, "80%".
            it.itemFour.contentTv.text=BatteryLevelHelper.getBatteryLevel().toString()+"%"
            it.itemThree.contentTv.apply {
                val healthContext = requireContext()
                // Maps in two steps: platform health code to BatteryState, then BatteryState to a
                // string. A missing extra defaults to 0, which matches no listed constant and
                // falls to the unknown-health text, as does BATTERY_HEALTH_UNKNOWN itself.
                val batteryHealth = when (BatteryUtils.getBatteryIntent()!!.getIntExtra(BatteryManager.EXTRA_HEALTH,0)) {
                    BatteryManager.BATTERY_HEALTH_GOOD -> BatteryState.BatteryStateThird
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> BatteryState.BatteryStateFourth
                    BatteryManager.BATTERY_HEALTH_DEAD -> BatteryState.BatteryStateSecond
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> BatteryState.BatteryStateFifth
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> BatteryState.BatteryStateSeventh
                    BatteryManager.BATTERY_HEALTH_COLD -> BatteryState.BatteryStateFirst
                    else -> BatteryState.BatteryStateSixth
                }
                // This when has no else, so it compiles only while these seven branches cover
                // every BatteryState; adding a state requires a branch here.
                text = when (batteryHealth) {
                    BatteryState.BatteryStateFirst -> healthContext.getString(R.string.battery_health_cold)
                    BatteryState.BatteryStateSecond -> healthContext.getString(R.string.battery_health_dead)
                    BatteryState.BatteryStateThird -> healthContext.getString(R.string.battery_health_good)
                    BatteryState.BatteryStateFourth -> healthContext.getString(R.string.battery_health_overheat)
                    BatteryState.BatteryStateFifth -> healthContext.getString(R.string.battery_health_over_voltage)
                    BatteryState.BatteryStateSixth -> healthContext.getString(R.string.battery_health_unknown)
                    BatteryState.BatteryStateSeventh -> healthContext.getString(R.string.battery_health_unspecified_failure)
                }
            }
            it.itemSix.contentTv.apply {
                // Reads a fresh sticky intent. A null intent, a missing extra and an empty string
                // all yield "Unknown", because isNullOrEmpty covers the null from the safe call.
                text=App.getContext().registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY).let { technology ->
                    when (technology.isNullOrEmpty()) {
                        false -> technology
                        true -> "Unknown"
                    }
                }
            }
            it.itemOne.contentTv.apply {
                // A null intent or a missing extra becomes -1. Both CHARGING and FULL count as
                // charging; every other status, including -1, shows the uncharged text.
                when (BatteryUtils.getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS,-1) ?: -1) {
                    BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> requireContext().getString(R.string.battery_info_charging)
                    else -> requireContext().getString(R.string.battery_info_uncharged)
                }.let {
                    text = it
                }

            }
        }

        // The 0 passed with the fragment is forwarded to HomeClickListener, and the Lottie
        // background plays from the named asset.
        binding?.contentFrame?.setOnClickListener(HomeClickListener(this, 0))
        binding?.animationView?.playLottieDefault("home_btn_bg.json")

        binding?.statusPanel?.let { detail ->

            val manufacturer = Build.MANUFACTURER
            // The manufacturer is prefixed unless the model already contains it, and the check is
            // case-sensitive. "Google" with "Pixel 7" gives "Google Pixel 7", and "samsung" with
            // "Galaxy S21" gives "samsung Galaxy S21".
            var model = Build.MODEL
            if (!model.contains(manufacturer)) {
                model = "$manufacturer $model"
            }
            detail.labelTwo.text =model


            // RELEASE is the user-visible version string, so the label reads like "Android 13".
            detail.labelOne.text = "Android "+ Build.VERSION.RELEASE

            // Display.getSize follows the current rotation, so the width and height swap in
            // landscape; the text takes a form such as "1080X2340".
            detail.itemTwo.contentTv.text=run {
                val mWidth = (BatteryUtils.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
                    Point().also {
                        getSize(it)
                    }
                }.x
                val mHeight = (BatteryUtils.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.run {
                    Point().also {
                        getSize(it)
                    }
                }.y
                buildString {
                    append(mWidth)
                    append('X')
                    append(mHeight)
                }
            }


            // Estimates the diagonal in inches from pixel counts and physical densities. With
            // 1080×2340 px at 400 dpi on both axes: 2.7² + 5.85² = 41.51, whose root is 6.44,
            // shown as "6.44 inch". String.format uses the default locale, so the decimal
            // separator can be a comma.
            detail.itemThree.contentTv.text=requireActivity().windowManager.defaultDisplay.run {
                DisplayMetrics().also {
                    getMetrics(it)
                }
            }.run {
                String.format(
                    "%.2f",
                    kotlin.math.sqrt(
                        (widthPixels.toDouble() / xdpi).pow(2.0) +
                                (heightPixels.toDouble() / ydpi).pow(2.0)
                    )
                ) + " inch"
            }


            // totalMem is the total RAM visible to the kernel, in bytes, which AppUtils.formatSize
            // turns into display text.
            detail.itemOne.contentTv.text=(BatteryUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
                ActivityManager.MemoryInfo().also {
                    getMemoryInfo(it)
                }.totalMem.run {
                    AppUtils.formatSize(this).toString()
                }
            }


            // Total size is block size times block count; for example, 4096 × 31,250,000 gives
            // 128,000,000,000 bytes. When external storage is not mounted, 0 is formatted instead,
            // and StatFs is never built.
            detail.itemFour.contentTv.text=when {
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> {
                    StatFs(Environment.getExternalStorageDirectory().path).run {
                        blockSizeLong * blockCountLong
                    }

                }
                else -> 0L
            }.run {
                AppUtils.formatSize(this).toString()
            }

        }

        // Wires the toolbar's back button to InfoClickListener and sets the toolbar's color
        // resource.
        binding?.toolbar?.apply {
            this.backBtn.setOnClickListener(InfoClickListener(this@DeviceInfoFragment, 0))
            colorResId=R.color.black_2c
        }
        val headerBackCallback by lazy { DeviceInfoBackCallback(this) }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // recreating the view never leaves an extra back handler registered.
        this.requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, headerBackCallback)

    }


}
