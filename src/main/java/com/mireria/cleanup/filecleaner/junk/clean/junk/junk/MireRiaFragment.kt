/*
 * Runs the cleaning screen and shows a finished state when it is done. onCreate reads the start
 * type and onCreateView builds the binding. onViewCreated sends both the toolbar back button and
 * system back to one shared confirmation dialog, then either launches StartCleanCoroutine (start
 * type 1) or calls finishCleaning straight away. finishCleaning plays a one-shot animation, waits,
 * and moves to the result screen, passing through an interstitial flow first unless the user is
 * VIP. Confirming leave in the dialog ends in goNext.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.junk

import app.dialog.PermissionSheetDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.SvgaAdScreenBinding
import app.util.AppFlags
import app.util.NavControllerUtils
import app.junk.backHomeCoroutine2
import app.junk.interstitialFlowBack
import app.junk.interstitialFlowBackDelay
import app.junk.interstitialFlow
import app.junk.interstitialFlowLaunch
import app.junk.InterstitialShownLogger
import app.junk.StartCleanCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.util.popBackStackSafely

/**
 * ClassName      : MireRiaFragment
 * Description    : 清理
 */

class MireRiaFragment : BaseFragment() {

    // 清理协程
    private var scanJob: Job? = null

    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Stays 2 when there are no arguments. If arguments exist but lack the key, getInt gives 0.
     * Any value other than 1 skips the cleaning coroutine.
     */
    private var startType = 2

    /**
     * Starts true and is set to false only by finishCleaning.
     */
    var isRunning = true

    /**
     * Null until onCreateView runs. Every use goes through ?., so calls made before the view
     * exists do nothing.
     */
    var binding: SvgaAdScreenBinding? = null

    /**
     * 返回弹窗
     */
    val backDialog = PermissionSheetDialog().apply {
        // 1 关闭，2 确认离开
        onResult = { dlg, action ->
            when (action) {
                // Close: only dismisses the dialog and leaves the user on this screen.
                1 -> {
                    dlg.dismissSafely()
                }

                // Confirm leave. Clearing isFromNotice means later analytics in this screen log
                // the junk event names rather than the guide ones.
                2 -> {
                    AppFlags.isFromNotice = false
                    // VIP users leave at once with no interstitial.
                    if (App.settings.vipStatus) {
                        dlg.dismissSafely()
                        goNext()
                    } else {
                        // Runs in the dialog's own scope, so this work is cancelled if the dialog
                        // is destroyed.
                        dlg.lifecycleScope.launch {
                            val launchAction: () -> Unit = {
                                dlg.lifecycleScope.launchWhenResumed {
                                    dlg.dismissSafely()
                                    goNext()
                                }
                            }
                            // VIP status is read again inside the coroutine, so a status that has
                            // just changed still skips the ad path.
                            if (App.settings.vipStatus) {
                                launchAction()
                                return@launch
                            }
                            Analytics.logEvent("JUNK_INT_TIMEOK")
                            // launchAction is passed both as an argument and as the trailing
                            // lambda; which of them runs is decided inside isShowInterstitialFlow.
                            this@MireRiaFragment.isShowInterstitialFlow(
                                ::interstitialFlowBack,
                                ::interstitialFlowBackDelay,
                                launchAction,
                                InterstitialShownLogger
                            ) {
                                launchAction()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取携带的参数
        arguments?.let {
            // getInt returns 0 when start_type is absent, not the default of 2.
            startType = it.getInt("start_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required child is looked up by ID. A missing one throws at once, naming the
        // resource, rather than failing later on a null view.
        val rootView = inflater.inflate(R.layout.fragment_junk_clean, container, false)
        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val adLoadingLayout = ViewBindings.findChildViewById<AdLoadingView>(rootView, R.id.ad_loading_layout)
            ?: missingView(R.id.ad_loading_layout)
        val cleanTipsTv = ViewBindings.findChildViewById<TextView>(rootView, R.id.clean_tips_tv)
            ?: missingView(R.id.clean_tips_tv)
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lottie_view)
            ?: missingView(R.id.lottie_view)
        val svgaView = ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.sg_clean)
            ?: missingView(R.id.sg_clean)
        val toolbar = ViewBindings.findChildViewById<AppToolbar>(rootView, R.id.tool_bar)
            ?: missingView(R.id.tool_bar)
        val tvCleanSize = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_clean_size)
            ?: missingView(R.id.tv_clean_size)
        // The root of fragment_junk_clean must be a RelativeLayout, or this cast throws.
        binding = SvgaAdScreenBinding(
            rootView as RelativeLayout,
            adLoadingLayout,
            cleanTipsTv,
            lottieView,
            svgaView,
            toolbar,
            tvCleanSize
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both back paths show the same dialog, so leaving always goes through its onResult
        // handler.
        binding?.toolbar?.backBtn?.setOnClickListener {
            backDialog.showSafely(parentFragmentManager)
        }
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backDialog.showSafely(parentFragmentManager)
                }
            }
        }
        // 注册 KEYCODE_BACK 按下事件
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        // The notice flag chooses between the guide and junk event names, here and again in
        // finishCleaning.
        if (AppFlags.isFromNotice) {
            Analytics.logEvent("GUIDE_CLEAN_PAGE")
        } else {
            Analytics.logEvent("JUNK_CLEAN_PAGE")
        }

        // 开始清理
        lifecycleScope.launch {
            // Any start type other than 1 goes straight to the finished state without cleaning.
            if (startType != 1) {
                finishCleaning()
            } else {
                try {
                    binding?.let {
                        // The job only runs while the fragment is resumed. The try only covers
                        // starting the coroutine; errors thrown inside it are not caught here.
                        scanJob = lifecycleScope.launchWhenResumed(StartCleanCoroutine(this@MireRiaFragment, it))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 去下一个页面
     */
    private fun goNext() {
        // Checks run in this order: VIP pops to MainFragment; otherwise the notify guide if
        // shouldShowPrompt, then the VIP screen if canShowPrompt, else MainFragment. With
        // inclusive false, MainFragment stays on the stack.
        if (App.settings.vipStatus) {
            NavControllerUtils.findNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, false)
        } else {
            if (AppUtils.shouldShowPrompt()) {
                NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(
                    R.id.action_MireRiaFragment_to_NotifyGuideFragment,
                    Bundle().apply {
                        putBoolean("from_post", true)
                    }
                )
            } else if (AppUtils.canShowPrompt()) {
                // 弹出 VIP 最后弹窗
                activity?.let {
                    // Needs an attached activity; if activity is null, this branch does nothing.
                    startActivity(Intent(it, VipActivity::class.java).apply {
                        putExtra("from_pop", true)
                    })
                    // Runs in this fragment's scope right after VipActivity is started on top.
                    lifecycleScope.launch { backHomeCoroutine2(this@MireRiaFragment) }
                }
            } else {
                NavControllerUtils.findNavControllerOrNull(this)?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }

    /**
     * Tells the result screen it came from here with from_type 2. Navigation waits until
     * backDialog.showAndAwait returns.
     */
    private suspend fun navigateToResult() {
        val bundle = Bundle().apply {
            putInt("from_type", 2)
        }
        backDialog.showAndAwait()
        NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(
            R.id.action_MireRiaFragment_to_ResultFragment,
            bundle
        )
    }

    /**
     * 停止清理
     */
    suspend fun finishCleaning() {
        // Switches the screen to its finished look and clears isRunning. Nothing happens if the
        // view is gone.
        binding?.apply {
            footerText.visibility = View.GONE
            titleText.text = getString(R.string.finished)
            isRunning = false
            toolbar.visibility = View.INVISIBLE
        }
        binding?.apply {
            animationView.visibility = View.VISIBLE
            svgaView.visibility = View.GONE
            // Plays ok.json a single time in place of the hidden SVGA view.
            animationView.playLottie(
                "ok.json",
                repeat = 1,
            )
        }

        if (AppFlags.isFromNotice) {
            Analytics.logEvent("GUIDE_CLEAN_COM")
        } else {
            Analytics.logEvent("JUNK_CLEAN_SUC")
        }

        // Gives the finish animation 1600 ms before any navigation begins.
        delay(1600)

        // navigateToResult runs in a new coroutine in lifecycleScope, so it is not tied to the
        // coroutine that called finishCleaning.
        val launchAction: () -> Unit = {
            lifecycleScope.launch { navigateToResult() }
        }
        // VIP users go to the result screen with no interstitial.
        if (App.settings.vipStatus) {
            launchAction()
            return
        }

        Analytics.logEvent("JUNK_INT_TIMEOK")
        // Unlike the back dialog, which passes function references, these flows are lambdas bound
        // to this fragment. launchAction again serves as both the action and the fallback.
        isShowInterstitialFlow(
            { interstitialFlow(this) },
            { interstitialFlowLaunch(this) },
            launchAction,
            InterstitialShownLogger
        ) {
            launchAction()
        }
    }
}
