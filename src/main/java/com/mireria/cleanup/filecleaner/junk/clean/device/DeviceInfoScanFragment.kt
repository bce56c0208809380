/*
 * Shows a timed battery scan screen. It inflates and binds the header views, records the visit
 * time and resets flags, and registers back handling. Once resumed, it requests ads that are not
 * already held and calls scanAndNavigate. That routine plays a Lottie animation, starts a progress
 * animator, waits three seconds, then shows scanDialog. After the dialog call returns, it stamps a
 * timestamp and navigates to the device info screen. The binding exists only between onCreateView
 * and onDestroyView, so every later UI step uses safe calls.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import app.dialog.BatteryOptimizationSheet
import androidx.lifecycle.lifecycleScope
import app.adopen.NativeAdManager
import app.adopen.InterstitialAdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.ScanHeaderBinding
import app.util.AppFlags
import app.util.NavControllerUtils
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.delay
import drasavio.SwitchClickListener
import app.device.ui.ScanBackPressCallbackFactory
import app.device.ui.ScanProgressUpdater
import app.util.Analytics
import app.util.SubscriptionTimer
import app.util.launchIntAnimator
import app.util.navigateSafely
import app.util.playLottieDefault

class DeviceInfoScanFragment : BaseFragment() {
    /**
     * Null whenever the view is not alive. Reads must use safe calls.
     */
    private var binding: ScanHeaderBinding? = null

    /**
     * Shared with the activity, so other fragments in the same activity see this same instance.
     */
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Built once, on first access in scanAndNavigate, and reused afterwards. Its result goes to a
     * handler that holds this fragment.
     */
    val scanDialog: BatteryOptimizationSheet by lazy {
        BatteryOptimizationSheet().apply {
            setCancelable(true)
            onResult = DeviceInfoScanBackResultHandler(this@DeviceInfoScanFragment)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_device_info_scan, container, false)
        // Every required view is looked up the same way: a missing ID throws a
        // NullPointerException naming it. The root is later cast to LinearLayout.
        val adLoadingLayout =
            ViewBindings.findChildViewById<View>(root, R.id.ad_loading_layout) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.ad_loading_layout)
                )


        val adLoadingSvgaIv =
            ViewBindings.findChildViewById<View>(root, R.id.ad_loading_svga_iv) as SVGAImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.ad_loading_svga_iv)
                )


        val clAnim =
            ViewBindings.findChildViewById<View>(root, R.id.cl_anim) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.cl_anim)
                )


        val lottieView =
            ViewBindings.findChildViewById<View>(root, R.id.lottie_view) as LottieAnimationView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.lottie_view)
                )


        val scanView =
            ViewBindings.findChildViewById<View>(root, R.id.scan_view) as ScanView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.scan_view)
                )


        val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar) as AppToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar)
            )

        val binding =
            ScanHeaderBinding(
                root as LinearLayout,
                adLoadingLayout,
                adLoadingSvgaIv,
                clAnim,
                lottieView,
                scanView,
                toolbar
            )
        this.binding = binding


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views. Safe calls in scanAndNavigate then
        // skip UI work instead of touching stale views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is overwritten with the current epoch milliseconds on every view creation, not only
        // the first.
        App.settings.firstVisitToDeviceInfoPage = System.currentTimeMillis()
        AppFlags.scanPageVisible = true

        binding?.toolbar?.backBtn?.setOnClickListener(SwitchClickListener(this, 1))

        // The lazy callback is created on its first read, which is the addCallback call just
        // below. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        val backCallback by lazy(ScanBackPressCallbackFactory(this))

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )


        Analytics.logEvent("BAT_SCAN_PAGE")
        Analytics.logEvent("INT_CHANCE")
        Analytics.logEvent("NAT_CHANCE")
        // Resetting the flag here means a later clean in DeviceCleanCoroutine takes the
        // interstitial path unless something sets it again.
        AppFlags.skipAd = false

        // The block is paused while the fragment is not resumed and is cancelled when it is
        // destroyed.
        lifecycleScope.launchWhenResumed {
            // Each ad is loaded only when none is held.
            if (InterstitialAdManager.isCacheValid().not())
                InterstitialAdManager.loadInterstitial(requireActivity())
            if (NativeAdManager.isLoaded()
                    .not()
            ) NativeAdManager.loadNativeAd(requireContext())

            // The fragment is passed explicitly because scanAndNavigate lives in the companion and
            // has no receiver.
            scanAndNavigate(this@DeviceInfoScanFragment)
        }
    }

    companion object {
        const val initialState = 0

        suspend fun scanAndNavigate(scanDeviceInfoFragment: DeviceInfoScanFragment) {
            // The animation and progress steps run only while a binding exists. If the view is
            // gone they are skipped, but the delay, dialog and navigation below still run.
            scanDeviceInfoFragment.binding?.animationView?.playLottieDefault("battery_info_scan.json")
            scanDeviceInfoFragment.binding?.scanView?.let { scanView ->
                scanView.tipsTv.text = scanDeviceInfoFragment.getString(R.string.analysing_battery)
                // The animator is given 0, 1000 and 3000L. The last value matches the 3000 ms
                // delay below, and each update is handed to a ScanProgressUpdater for this scan
                // view.
                scanDeviceInfoFragment.launchIntAnimator(
                    0,
                    1000,
                    3000L,
                    onUpdate = ScanProgressUpdater(scanView)
                ).start()
            }

            // The delay is cancellable, so if the fragment is destroyed during the wait, the
            // dialog and navigation never happen.
            delay(3000L)
            // The timestamp and navigation below run only after this call returns.
            scanDeviceInfoFragment.scanDialog.showAndAwait()

            SubscriptionTimer.settings.verificationTimestamp = System.currentTimeMillis()

            // If no nav controller is found, the chain stops at null and no navigation happens.
            NavControllerUtils.findNavControllerOrNull(scanDeviceInfoFragment)
                ?.navigateSafely(R.id.action_DeviceInfoScanFragment_to_DeviceInfoFragment)
        }
    }

}
