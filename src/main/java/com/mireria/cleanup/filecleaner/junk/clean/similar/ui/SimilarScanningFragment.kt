/*
 * Shows the similar-photo scan page and chooses how the user leaves it. Each time the view is
 * created, it resets AppFlags.skipAd, requests permission once resumed if SimilarShareData has no
 * scan running, plays the scan animation, and sends progress updates to
 * SimilarScanProgressListener. The toolbar back button and the system back key both show one
 * shared BackDialog, whose result goes to SimilarBackDialogClickListener. navigateAfterScan stops
 * any running scan job before it picks an exit: the notification guide, the VIP screen followed by
 * a pop to the main page, or the pop alone.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import app.dialog.BackDialog
import androidx.core.os.bundleOf
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.util.AppFlags
import app.similar.SimilarShareData
import app.similar.flow.SimilarScanProgressListener
import app.similar.flow.requestPermission
import app.ui.binding.AdScanLottieBinding
import kotlinx.coroutines.launch
import app.util.NavControllerUtils
import similar.SimilarViewModel
import app.util.Analytics
import app.util.playLottie
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class SimilarScanningFragment : BaseFragment() {

    var binding: AdScanLottieBinding? = null

    /**
     * Uses the host activity's store and factory, so this page shares one SimilarViewModel
     * instance with that activity.
     */
    val viewModel: SimilarViewModel by createViewModelLazy(
        SimilarViewModel::class,
        FragmentViewModelStoreLambda(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    /**
     * Kept as a Lazy object rather than a delegate, so callers read .value. The dialog is built on
     * first use and then reused for the fragment's lifetime.
     */
    val backDialog = lazy {
        BackDialog().apply {
            setCancelable(true)
            onResult = SimilarBackDialogClickListener(this@SimilarScanningFragment)
        }
    }

    var firstLaunch = true;
    var canShowAd = true

    companion object {
        const val DEFAULT_CODE = 0

        // Stops a running scan, then leaves the scan page
        fun navigateAfterScan(fragment: SimilarScanningFragment) {
            // Only a running scan is touched: its flag is cleared and its job, if there is one, is
            // cancelled with no cause.
            if (SimilarShareData.getInstance().running) {
                SimilarShareData.getInstance().running = false
                SimilarShareData.getInstance().job?.cancel(null)
            }
            // When skipAd is set, every prompt is bypassed and the page pops straight back to
            // MainFragment.
            if (!AppFlags.skipAd) {
                when {
                    AppUtils.shouldShowPrompt() -> {
                        NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(
                            R.id.action_SimilarScanningFragment_to_NotifyGuideFragment,
                            bundleOf("from_post" to true),
                        )
                    }

                    AppUtils.canShowPrompt() -> {
                        fragment.activity?.let {
                            val intent = Intent(it, VipActivity::class.java).apply {
                                putExtra("from_pop", true)
                            }
                            fragment.startActivity(intent)
                            // The pop runs in a coroutine on the fragment's scope after
                            // startActivity has been called, and inclusive false keeps
                            // MainFragment on the stack. If no activity is attached, this branch
                            // does nothing.
                            fragment.lifecycleScope.launch {
                                NavControllerUtils.findNavControllerOrNull(fragment)?.popBackStackSafely(R.id.MainFragment, false)
                            }
                        }
                    }

                    else -> {
                        NavControllerUtils.findNavControllerOrNull(fragment)?.popBackStackSafely(R.id.MainFragment, false)
                    }
                }
            } else {
                NavControllerUtils.findNavControllerOrNull(fragment)?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives -1, so only an explicit from value of 3 logs the event.
        val fromScanType = arguments?.getInt("from", -1) ?: -1
        if (fromScanType == 3) {
            Analytics.logEvent("DUP_NOTI_CLK")
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: a visible page is never marked as in the background, whether or not
        // a scan runs.
        SimilarShareData.getInstance().inBackground = false
    }

    override fun onStop() {
        super.onStop()
        // A scan still running when the page goes out of sight carries on in the background and
        // reports its progress and its result as notifications.
        SimilarShareData.getInstance().inBackground = SimilarShareData.getInstance().running
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdScanLottieBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared flag that navigateAfterScan and the timeout functions read, so their
        // ad branches apply again on each visit to this page.
        AppFlags.skipAd = false

        // Log page view
        Analytics.logEvent("DUP_SCAN_PAGE")

        // A scan still running, or finished with its groups not yet shown (this page opened from its
        // notification), is not started again: the progress observer below moves on to its groups.
        lifecycleScope.launchWhenResumed { if (!SimilarShareData.getInstance().running) requestPermission() }

        binding?.run {
            scanView.tipsTv.text = getString(R.string.scanning_gallery)
            lottieView.playLottie("similar_scan.json")
        }

        // Observe scan status
        SimilarShareData.getInstance().progress
            .observe(viewLifecycleOwner, Observer(SimilarScanProgressListener(this@SimilarScanningFragment)))

        binding?.let {
            it.toolbar.backBtn.setOnClickListener { backDialog.value.showSafely(parentFragmentManager) }
        }

        val similarScanningBackPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backDialog.value.showSafely(parentFragmentManager)
                }
            }
        }
        // Registered against viewLifecycleOwner, so the callback is removed along with the view,
        // and a recreated view adds its own new callback instead of stacking them.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, similarScanningBackPressedCallback)
    }
}
