/*
 * Runs the cleaning screen. It builds an AdLoadingBinding from the layout, shows the adController
 * sheet and waits for it, then switches to a finished state and, after two seconds, goes through
 * the interstitial step to the result screen. The sheet's result handler either dismisses it,
 * starts BraviRoCleanBackDialogLoad for non-VIP users, or leaves through navigateAfterClean for
 * VIP users. isCleaning is shared state: it starts true and is cleared once the finished state
 * shows. The companion functions hold the navigation branches so the sheet, the coroutine and
 * ShowAdAction can share them.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import app.dialog.PermissionSheetDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.junk.scan.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.AdLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.findNavControllerOrNull
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.util.popBackStackSafely
import androidx.viewbinding.ViewBindings as ViewFinder
import app.braviro.BraviRoCleanAdFlow
import app.braviro.BraviRoCleanInterstitialFlow
import app.braviro.CleanBackCallbackFactory
import app.braviro.CleanInterstitialShownLogger
import app.braviro.backAfterDelay

class BraviRoCleanFragment : BaseFragment() {
    var binding: AdLoadingBinding? = null
    /**
     * Starts true and is cleared in the finished-state block; after that the toolbar back button
     * does nothing.
     */
    var isCleaning = true
    var isLoading = false
    /**
     * Result 1 only dismisses the sheet, 2 leaves the screen, and any other value is ignored.
     */
    val adController = PermissionSheetDialog().apply {
        onResult = l@{ _, result ->
            when (result) {
                1 -> {
                    dismissSafely()
                    return@l
                }
                2 -> {
                    // For non-VIP users, BraviRoCleanBackDialogLoad runs in the sheet's own
                    // lifecycleScope, so it is cancelled with the sheet. The sheet is not
                    // dismissed here.
                    if (!App.settings.vipStatus) {
                        this@apply.lifecycleScope
                            .launch { BraviRoCleanBackDialogLoad(this@BraviRoCleanFragment, this@apply).run() }
                        return@l
                    } else {
                        // For VIP users the sheet is closed first. navigateAfterClean then pops
                        // back to MainFragment, because its VIP branch is checked before the
                        // others.
                        dismissSafely()
                        Companion.navigateAfterClean(this@BraviRoCleanFragment)
                        return@l
                    }
                }
                else -> return@l
            }
        }
    }
    private val lazyAdHolder = lazy { com.bumptech.glide.Glide.with(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_phone_boost_clean, container, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.ad_loading_layout
        // Each lookup sets missingId before it runs, so the first null view in this fixed order
        // stops the chain and is the one reported.
        val adLoadingLayout = ViewFinder.findChildViewById<View>(root, R.id.ad_loading_layout) as AdLoadingView?
        if (adLoadingLayout != null) {
            missingId = R.id.clean_tips_tv
            val cleanTipsTv = ViewFinder.findChildViewById<View>(root, R.id.clean_tips_tv) as TextView?
            if (cleanTipsTv != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewFinder.findChildViewById<View>(root, R.id.lottie_view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.sg_clean
                    val sgClean = ViewFinder.findChildViewById<View>(root, R.id.sg_clean) as SVGAImageView?
                    if (sgClean != null) {
                        missingId = R.id.tool_bar
                        val toolBar = ViewFinder.findChildViewById<View>(root, R.id.tool_bar) as AppToolbar?
                        if (toolBar != null) {
                            missingId = R.id.tv_clean_size
                            val tvCleanSize = ViewFinder.findChildViewById<View>(root, R.id.tv_clean_size) as TextView?
                            if (tvCleanSize != null) {
                                // Reached only when all six child views were found. The root is
                                // cast to RelativeLayout, so a layout with another root type
                                // throws ClassCastException here.
                                binding = AdLoadingBinding(
                                    root as RelativeLayout,
                                    adLoadingLayout,
                                    cleanTipsTv,
                                    lottieView,
                                    sgClean,
                                    toolBar,
                                    tvCleanSize
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached from any missing view. For example, if lottie_view is absent, missingId is
        // R.id.lottie_view and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the sheet from outliving the view it was shown over.
        adController.dismissSafely()
        // Stops and clears the SVGA animation while the binding still points at it, because it
        // cannot be reached after binding is set to null.
        binding?.svgView?.stopAnimation(true)
        binding?.svgView?.clear()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While cleaning, the toolbar back asks through the sheet, like the back key.
        binding?.toolbar?.backBtn?.setOnClickListener { if (isCleaning) adController.showSafely(parentFragmentManager) }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        val cleanBackCallback by lazy(CleanBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, cleanBackCallback)
        // Wait for the dialog, show the finished state, then continue after the interstitial
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Suspends until the sheet finishes. launchWhenResumed pauses this block while the
            // fragment is below RESUMED, so the finished state is not applied in the background.
            adController.showAndAwait()
            val fragment = this@BraviRoCleanFragment
            // Skipped if binding is null. This coroutine is cancelled with the view, so the delay
            // and interstitial step below stop with it.
            binding?.let { actions ->
                actions.animationView.setVisibility(0)
                actions.svgView.setVisibility(8)
                actions.animationView.playLottie(fileName = "ok.json", repeat = 1)
                actions.toolbar.setVisibility(4)
                // From here the toolbar back button no longer shows the sheet.
                fragment.isCleaning = false
                actions.titleText.setText(getString(R.string.finished))
            }
            // Keeps the finished state on screen for two seconds before the interstitial step.
            delay(2000L)
            // ShowAdAction is the continuation that leads to the result screen.
            Companion.showInterstitialThen(
                fragment,
                ShowAdAction(fragment)
            )
        }
    }

    companion object {
        const val STATE_INIT = 0

        /**
         * Branches are checked in order. For VIP users it pops straight back to MainFragment
         * before either prompt check runs.
         */
        fun navigateAfterClean(fragment: BraviRoCleanFragment) {
            if (App.settings.vipStatus) {
                fragment.findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
            } else if (AppUtils.shouldShowPrompt()) {
                fragment.findNavControllerOrNull()?.navigateSafely(
                    R.id.action_BraviRoCleanFragment_to_NotifyGuideFragment,
                    bundleOf(Pair("from_post", true))
                )
            } else if (AppUtils.canShowPrompt()) {
                // With no attached activity the function returns without navigating.
                val context = fragment.getActivity() ?: return
                val intent = Intent(context, VipActivity::class.java)
                intent.putExtra("from_pop", true)
                fragment.startActivity(intent)
                // backAfterDelay runs in the fragment's lifecycleScope, not the view's, so it
                // outlives the view but not the fragment.
                fragment.lifecycleScope
                    .launch { fragment.backAfterDelay() }
            } else {
                // inclusive is false, so MainFragment stays on the stack and becomes the top
                // destination.
                fragment.findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
            }
        }

        suspend fun showInterstitialThen(fragment: BraviRoCleanFragment, showAd: () -> Unit) {
            // VIP users go straight to the continuation, with no analytics event and no
            // interstitial flow.
            if (App.settings.vipStatus) {
                showAd()
            } else {
                Analytics.logEvent("PM_INT_TIMEOK")
                // The same showAd is passed in two argument slots, alongside the interstitial
                // flow, the ad flow and the shown logger.
                fragment.isShowInterstitialFlow(
                    BraviRoCleanInterstitialFlow(fragment)::execute,
                    BraviRoCleanAdFlow(fragment)::execute,
                    showAd,
                    CleanInterstitialShownLogger,
                    showAd
                )
            }
        }

        suspend fun openResultAfterDialog(fragment: BraviRoCleanFragment) {
            // This is a second showAndAwait on the same sheet that onViewCreated already awaited.
            // Navigation to ResultFragment, with from_type 1, waits until it finishes.
            fragment.adController.showAndAwait()
            fragment.findNavControllerOrNull()?.navigateSafely(
                R.id.action_BraviRoCleanFragment_to_ResultFragment,
                bundleOf(Pair("from_type", 1))
            )
        }
    }
}
