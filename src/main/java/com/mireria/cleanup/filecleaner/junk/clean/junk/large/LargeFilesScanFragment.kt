/*
 * Drives the large-file scan screen. It builds a ScanBinding from the inflated layout. Once the
 * fragment is started, it checks storage access, runs ScanLargeFilesJob in the activity-scoped
 * SharedViewModel, and runs a progress job that updates the binding, then waits for both. After
 * the scan it observes the large-files result, waits on the permission sheet and runs the
 * interstitial step before navigating on. The binding is null outside the view lifecycle, so every
 * UI update goes through a null check.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.junk.scan.ScanLargeFilesJob
import app.junk.scan.SharedViewModel
import app.util.AppFlags
import app.util.areNotificationsEnabled2
import app.util.findNavControllerOrNull
import app.util.AppUtils
import app.util.requestWidgetPin
import app.ui.binding.ScanBinding
import app.dialog.PermissionSheetDialog
import app.largefiles.interstitialFlowCoroutine
import app.largefiles.startInterstitialFlow
import app.largefiles.InterstitialShownLogger
import app.largefiles.LargeFilesBackContinuation
import app.largefiles.ScanFragmentBackCallbackFactory
import app.largefiles.ScanResultObserver
import app.largefiles.ScanWithTimeout
import app.util.animateBlueToYellow
import app.util.animateYellowToOrange
import app.util.Analytics
import app.util.playLottieDefault
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LargeFilesScanFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Coroutines that outlive the view see null
     * here rather than stale views.
     */
    var binding: ScanBinding ?= null
    private val viewModel : SharedViewModel by activityViewModels()
    var adShown = false
    var startPending = true

    /**
     * Built once per fragment instance. Action 1 dismisses the sheet, action 2 starts
     * ScanBackDialogJob, and any other value is ignored. The job runs in a fresh MainScope, so it
     * is not cancelled with this fragment's lifecycle.
     */
    val permissionDialog: PermissionSheetDialog = run {
        val callback = PermissionSheetDialog()
        callback.onResult = { dialog, action ->
            when (action){
                1 -> dialog.dismissSafely()
                2 -> {
                    MainScope().launch { ScanBackDialogJob(this@LargeFilesScanFragment, dialog).run() }
                }
            }
        }
        callback
    }

    private var showStageOne = true
    private var showStageTwo = true
    private var showStageThree = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_large_files_scan, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ad_loading_layout
        // Each lookup first records its id in missingId, so the exception below names the first
        // absent view. For example, if only the toolbar is missing, the message reports
        // R.id.toolbar.
        val adLoadingLayout = ViewBindings.findChildViewById<AdLoadingView>(rootView, R.id.ad_loading_layout)
        if (adLoadingLayout != null) {
            missingId = R.id.cl_anim
            val clAnim = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_anim)
            if (clAnim != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lottie_view)
                if (lottieView != null) {
                    missingId = R.id.scan_view
                    val scanView = ViewBindings.findChildViewById<ScanView>(rootView, R.id.scan_view)
                    if (scanView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<AppToolbar>(rootView, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.tv_pro
                            val tvPro = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_pro)
                            if (tvPro != null) {
                                missingId = R.id.tv_skip
                                val tvSkip = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_skip)
                                if (tvSkip != null) {
                                    // The cast requires the layout's root element to be a
                                    // LinearLayout. Any other root type throws ClassCastException.
                                    val root = rootView as LinearLayout
                                    binding = ScanBinding(
                                        root,
                                        adLoadingLayout,
                                        clAnim,
                                        lottieView,
                                        scanView,
                                        toolbar,
                                        tvPro,
                                        tvSkip,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.title = getString(R.string.title_large_files)
        // The toolbar back button takes the same companion path as launchScan.
        binding?.toolbar?.backBtn?.setOnClickListener {
            launchScan(this)
        }

        // The factory is the lazy initializer for the callback. Registering it with
        // viewLifecycleOwner removes it when this view is destroyed.
        val backPressedCallback by lazy(ScanFragmentBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback)

        // Reset on every view creation. runInterstitial reads it after the scan to decide whether
        // to skip the ad step.
        AppFlags.skipAd = false
        Analytics.logEvent("LAR_SCAN_PAGE")
        binding?.lottieView?.playLottieDefault("large_files_scan.json")

        // The block suspends whenever the fragment drops below STARTED, so permission checks, scan
        // waiting and navigation all pause while it is in the background.
        lifecycleScope.launchWhenStarted {
            binding?.scanView?.proTv?.visibility = View.GONE
            binding?.scanView?.tipsTv?.text = getString(R.string.scanning_large_files)

            if (!App.settings.addWidget) {
                requireContext().requestWidgetPin()
            }
            if (!requireContext().areNotificationsEnabled2()) {
                AppUtils.enableNotifications(requireActivity())
            }

            // Reveal the skip button after a short delay
            lifecycleScope.launch(Dispatchers.Default) {
                // The delay runs off the main thread, then switches to Main because views may only
                // be touched there.
                delay(3000L)
                withContext(Dispatchers.Main) {
                    binding?.tvSkip?.visibility = View.VISIBLE
                }
            }

            // From API 30 the scan needs all-files access. Older versions check
            // WRITE_EXTERNAL_STORAGE instead.
            var permissionGranted = if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
                App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED


            if (!permissionGranted) {
                // Both steps must succeed. awaitStoragePermission runs only if the sheet request
                // returned true. On failure, the code logs, pops back to MainFragment and returns,
                // so the scan never starts.
                if (!(parentFragmentManager.requestPermissionSuspend() && awaitStoragePermission())) {
                    MainScope().launch {
                        Analytics.logEvent("LAR_SCAN_RT")
                        findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
                    }
                    return@launchWhenStarted
                }
            }


            AppFlags.interstitialAllowed = true
            Analytics.logEvent("INT_CHANCE")
            Analytics.logEvent("NAT_CHANCE")

            // Launched in viewModelScope, so the scan is not a child of this coroutine. Only the
            // skip button or the view model's own cancellation stops it early.
            val jobScanLargeFiles = viewModel.viewModelScope.launch(Dispatchers.Default) { ScanLargeFilesJob(viewModel).scanLargeFiles() }

            // A child of the launchWhenStarted coroutine, running on Default. onProgress maps
            // current/total to 0..1000. For example, 50 of 120 gives 416, which shows "41%" and
            // crosses the 330 threshold.
            val progressJob = launch(Dispatchers.Default) {
                // Progress is reported in tenths of a percent
                val onProgress = { path: String, current: Int, total: Int ->
                    val progress = (current * 1.0f / total * 1000).toInt()
                    val currentBinding = binding
                    if (currentBinding != null) {
                        // Each colour animation fires at most once per fragment instance. If
                        // progress jumps straight past 660, only the yellow-to-orange animation
                        // plays, because the blue-to-yellow branch is never reached.
                        if (progress > 660) {
                            if (showStageThree) {
                                showStageThree = false
                                animateYellowToOrange(1200L, ColumnBackgroundColorSetter(currentBinding))
                            }
                        } else if (progress > 330 && showStageTwo) {
                            showStageTwo = false
                            animateBlueToYellow(1200L, RowBackgroundColorSetter(currentBinding))
                        }
                        // Integer division turns tenths into whole percent: 416 becomes 41.
                        currentBinding.tvPro.text = "${progress / 10}%"
                        val scanView = currentBinding.scanView
                        scanView.pathName.text = path
                        scanView.progressBar.progress = progress
                    }
                }
                // This job ends when ScanWithTimeout returns or when it is cancelled.
                ScanWithTimeout(onProgress)
            }
            // Cancelling both jobs lets the joins below return, so the flow continues to the
            // result and ad steps.
            binding?.tvSkip?.setOnClickListener {
                jobScanLargeFiles.cancel()
                progressJob.cancel()
            }


            // join returns on completion or cancellation. Both jobs must finish before results are
            // observed, so the observer sees the scan's final state.
            jobScanLargeFiles.join()
            progressJob.join()


            // The observer is tied to viewLifecycleOwner and detaches when the view is destroyed.
            viewModel.largeFilesLiveData.observe(viewLifecycleOwner, ScanResultObserver(this@LargeFilesScanFragment))

            // Suspends until the permission sheet finishes, so the interstitial step comes
            // strictly after it.
            permissionDialog.showAndAwait()

            runInterstitial {
                // Navigation is relaunched with launchWhenStarted so it waits until the fragment
                // is started again, for example after an ad covered the screen.
                lifecycleScope.launchWhenStarted { ScanCompleteNavigationCoroutine(this@LargeFilesScanFragment).run() }
            }
        }
    }

    companion object {
        fun launchScan(fragment: LargeFilesScanFragment) {
            // Runs in a fresh MainScope rather than the fragment's lifecycle scope.
            MainScope().launch { LargeFilesBackContinuation(fragment).back() }
        }
    }

    /**
     * When skipAd is set, onFinished runs directly. Otherwise isShowInterstitialFlow receives
     * onFinished as both its third and fifth argument, so both of those callback positions lead to
     * the same navigation continuation.
     */
    private suspend fun runInterstitial(onFinished: () -> Unit) {
        if (AppFlags.skipAd) {
            onFinished()
        } else {
            Analytics.logEvent("LAR_INT_TIMEOK")
            isShowInterstitialFlow(
                { startInterstitialFlow() },
                { interstitialFlowCoroutine() },
                onFinished,
                InterstitialShownLogger,
                onFinished
            )
        }
    }


    }
