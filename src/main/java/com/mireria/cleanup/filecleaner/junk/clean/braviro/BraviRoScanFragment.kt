/*
 * Scans running apps for the boost flow and drives the scan screen until it hands off to a result
 * screen. On view creation it starts a Lottie animation, loads the interstitial and native ads if
 * none are held, and runs the shared view model's scan on the IO dispatcher. Each scan callback
 * switches to the main dispatcher and calls the permission sheet's showAndAwait before touching
 * the views. Progress updates fill the bar and trigger two one-time tint animations, and the final
 * item list selects the next navigation destination.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import app.adopen.NativeAdManager
import app.adopen.InterstitialAdManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.Analytics
import app.util.SubscriptionTimer
import app.util.animateBlueToYellow
import app.util.animateYellowToOrange
import app.util.getAppIcon
import app.util.navigateSafely
import app.util.playLottieDefault
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.dialog.PermissionSheetDialog
import app.ui.binding.ScanPageBinding
import app.ui.click.HomeClickHandler
import app.braviro.BackPressCallbackFactory
import app.braviro.BoostItem
import app.braviro.BoostScanCallback
import app.braviro.BoostScanTintUpdater
import app.braviro.BoostScanTintUpdaterAlt
import app.util.AppFlags
import app.util.NavControllerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BraviRoScanFragment : BaseFragment() {


    companion object{
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Both view-model properties are scoped to the activity with the same class, so they resolve
     * to one shared instance.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()
    val activityViewModel: SharedViewModel by activityViewModels()
    var binding: ScanPageBinding? = null
    /**
     * Action 1 from the sheet dismisses it, and action 2 runs BraviRoScanBackDialogLoad in the
     * sheet's own lifecycle scope; any other action does nothing.
     */
    private val permDialog = PermissionSheetDialog().apply {
        onResult = { sheet, action ->
            when (action) {
                1 -> {
                    sheet.dismissSafely()
                }
                2 -> {
                    sheet.lifecycleScope.launch {
                        BraviRoScanBackDialogLoad(this@BraviRoScanFragment, sheet).run()
                    }
                }
            }
        }
    }
    /**
     * Sets the scan animator's duration in milliseconds.
     */
    private val scanTitleDelay: Long = 4000

    fun showPermissionDialog() {
        Analytics.logEvent2("PM_SCAN_RT")
        permDialog.showSafely(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent2("PM_SCAN_PAGE")
        Analytics.logEvent2("INT_CHANCE")
        Analytics.logEvent2("NAT_CHANCE")
        SubscriptionTimer.isScanDue()

        val settings = App.settings
        // Set on every creation of the fragment, including re-creation.
        settings.isFirstStop = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is bound once here, and the binding is kept until onDestroyView clears
        // it.
        return inflater.inflate(R.layout.fragment_phone_boost_scan, container, false).also {
            binding = ScanPageBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scanAnim.cancel()
        permDialog.dismissSafely()
        // Clearing the binding turns later scan callbacks into no-ops through their safe calls,
        // because the scan coroutine follows the fragment's lifecycle rather than the view's.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppFlags.scanActive = true

        binding?.toolbar?.backBtn?.setOnClickListener(HomeClickHandler(this, 2))

        // The callback is registered with the view lifecycle owner, so it is removed when the view
        // is destroyed and added again on the next onViewCreated.
        val backCallback by lazy(BackPressCallbackFactory(this))

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backCallback)

        AppFlags.pendingAd = false

        lifecycleScope.launchWhenCreated {
            binding?.animationView?.playLottieDefault("phone_boost_scan.json")

            binding?.scanView?.tipsTv?.text = getString(R.string.scanning_running_app)

            // Each ad is loaded only when none is held, so recreating the view does not load it
            // twice.
            if (!InterstitialAdManager.isCacheValid()) {
                InterstitialAdManager.loadInterstitial(requireActivity())
            }
            if (!NativeAdManager.isLoaded()) {
                NativeAdManager.loadNativeAd(requireContext())
            }

            // This is a child of the enclosing coroutine, and the callbacks' launch calls resolve
            // to this scope, so their UI work is cancelled along with the scan.
            launch(Dispatchers.IO) {
                sharedViewModel.startScanProcess(object : BoostScanCallback {
                    override fun onItemsUpdated(itemsEntry: List<BoostItem>) {
                        // Stored before the main-thread hop so that the block below and other
                        // screens can read the latest list.
                        items = itemsEntry

                        launch(Dispatchers.Main) {
                            permDialog.showAndAwait()

                            val settings = SubscriptionTimer.settings
                            // The time the scan finished is recorded as the boost time.
                            settings.braviRoTime = System.currentTimeMillis()
                            val count = items.size
                            // The count is bucketed for the event. For example, 0 items gives "0",
                            // 15 items gives "2", and 31 items gives "4".
                            val bucket = when {
                                count == 0 -> "0"
                                count <= 10 -> "1"
                                count <= 20 -> "2"
                                count <= 30 -> "3"
                                else -> "4"
                            }
                            Analytics.logEvent2("PM_APP_NUM", "value" to bucket)

                            // A non-empty result goes to the scanned-apps screen, and an empty one
                            // goes straight to the clean screen. If no NavController is found, no
                            // navigation happens.
                            if (items.isNotEmpty()) {
                                NavControllerUtils.findNavControllerOrNull(this@BraviRoScanFragment)?.navigateSafely(R.id.action_BraviRoScanFragment_to_PhoneScannedFragment)
                            } else {
                                NavControllerUtils.findNavControllerOrNull(this@BraviRoScanFragment)?.navigateSafely(R.id.action_BraviRoScanFragment_to_BraviRoCleanFragment)
                            }
                        }
                    }

                    override fun onStatusChanged(progress: Int, status: String) {
                        launch(Dispatchers.Main) {
                            permDialog.showAndAwait()

                            val icon = status.getAppIcon()
                            binding?.scanView?.run {
                                // Progress is on a 0 to 1000 scale, so a value of 450 shows "45%"
                                // and integer division drops fractions.
                                proTv.text = "${progress / 10}%"
                                progressBar.progress = progress
                            }
                            binding?.iconView?.setImageDrawable(icon)
                            // Each tint change runs at most once per fragment instance because its
                            // pending flag is cleared first. Because this is an else-if, a jump
                            // from 300 straight to 700 skips the blue-to-yellow step.
                            if (progress > 660) {
                                if (yellowToOrangePending) {
                                    yellowToOrangePending = false
                                    this@BraviRoScanFragment.animateYellowToOrange(1200L,BoostScanTintUpdater(this@BraviRoScanFragment))
                                }
                            } else if (progress > 330 && blueToYellowPending) {
                                blueToYellowPending = false
                                this@BraviRoScanFragment.animateBlueToYellow(1200L,BoostScanTintUpdaterAlt(this@BraviRoScanFragment))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Starts empty and is replaced by the list from onItemsUpdated.
     */
    var items: List<BoostItem> = ArrayList()
    /**
     * Created lazily, so the cancel in onDestroyView builds it if nothing used it earlier. It
     * holds a single value, DEFAULT_INDEX, and runs for scanTitleDelay.
     */
    private val scanAnim: ValueAnimator by lazy {
        ValueAnimator().apply {
            setIntValues(DEFAULT_INDEX)
            duration = scanTitleDelay
        }
    }
    /**
     * These flags are fields rather than view state, so they stay false across view re-creation
     * and reset only with a new fragment instance.
     */
    private var blueToYellowPending = true
    private var yellowToOrangePending = true
}
