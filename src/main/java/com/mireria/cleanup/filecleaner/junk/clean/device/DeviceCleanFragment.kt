/*
 * Shows the finished screen after a device clean and then leads the user on. Once the fragment is
 * resumed, onViewCreated plays the ok.json animation and waits two seconds. It then calls
 * waitAndNavigateToResult, directly for VIP users and for others after the interstitial flow ends
 * or fails; that method shows the cleanJob sheet, awaits it and opens ResultFragment. The sheet's
 * result handler can instead run DeviceCleanCoroutine or navigateAfterClean. binding exists only
 * between onCreateView and onDestroyView, so every view access goes through a null check.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.App
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.ui.binding.AdScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.findNavControllerOrNull
import app.device.ui.cleanBackNavigationCoroutine
import app.device.ui.CleanBackPressCallbackFactory
import app.device.ui.FragmentClickListener
import app.device.ui.interstitialFlowCoroutine
import app.device.ui.interstitialFlowDelayCoroutine
import app.device.ui.InterstitialShownLogger
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.util.popBackStackSafely

class DeviceCleanFragment : BaseFragment() {
  var binding: AdScreenBinding? = null
  private val viewModel: SharedViewModel by activityViewModels()
  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }
  var hasShownAd = false
  @JvmField
  var isCleaning = true
  @JvmField
  val cleanJob = PermissionSheetDialog().apply {
    isCancelable = true
    // Result 2 branches on VIP status, result 1 only dismisses the sheet, and any other result
    // leaves the sheet as it is.
    onResult = { dialog, result ->
      when (result) {
        2 -> {
          if (!AppFlags.isVip) {
            // The coroutine is launched in the sheet's own lifecycleScope, so it is cancelled with
            // the sheet rather than with this fragment.
            dialog.lifecycleScope.launch { DeviceCleanCoroutine(this@DeviceCleanFragment, dialog).run() }
          } else {
            dialog.dismissSafely()
            navigateAfterClean()
          }
        }

        1 -> {
          dialog.dismissSafely()
        }
      }
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.getInt("FROM", -1)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_device_clean, container, false)
    val adLoadingLayout = ViewBindings.findChildViewById<AdLoadingView>(view, R.id.ad_loading_layout)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_loading_layout))
    val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.clean_tips_tv)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clean_tips_tv))
    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottie_view))
    val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.tool_bar)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tool_bar))
    val footerText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean_size)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_clean_size))
    // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
    val root = view as RelativeLayout
    binding = AdScreenBinding(root, adLoadingLayout, messageText, lottieView, toolbar, footerText)
    return root

  }


  override fun onDestroyView() {
    super.onDestroyView()
    // This runs before binding is cleared, and the sheet is dismissed too so that it does not
    // outlive the view.
    binding?.loadingAnimation?.visibility = View.GONE
    cleanJob.dismissSafely()
    binding = null
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickListener(this, 0))
    // The lazy callback is built on its first read inside addCallback. It is registered against
    // viewLifecycleOwner, so it is removed when the view is destroyed.
    val backCallback by lazy(CleanBackPressCallbackFactory(this))
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    // The block runs only while the fragment is at least RESUMED and suspends when it pauses, so
    // the two-second delay can stretch past two seconds.
    lifecycleScope.launchWhenResumed {
      binding?.apply {
        footerText.visibility = View.INVISIBLE
        messageText.text = getString(R.string.finished)
        toolbar.visibility = View.INVISIBLE
        isCleaning = false
        loadingAnimation.visibility = View.VISIBLE
        loadingAnimation.playLottie(fileName = "ok.json", repeat = 1)
      }
      delay(2000)
      lifecycleScope.launch {
        // The lambda ends in Unit to fit the () -> Unit callbacks. It starts its own
        // launchWhenResumed, so the sheet and navigation wait until the fragment is resumed, and
        // the same lambda serves as both onFailed and dismissCallback.
        val showResult = {
          lifecycleScope.launchWhenResumed {
            waitAndNavigateToResult()
          }
          Unit
        }
        if (AppFlags.isVip) {
          showResult()
        } else {
          Analytics.logEvent2("BAT_INT_TIMEOK")
          isShowInterstitialFlow(
            { interstitialFlowCoroutine(this@DeviceCleanFragment) },
            { interstitialFlowDelayCoroutine(this@DeviceCleanFragment) },
            onFailed = showResult,
            InterstitialShownLogger,
            dismissCallback = showResult,
          )
        }
      }
    }
  }

  /**
   * The checks run in order: for VIP it pops back to MainFragment and keeps it on the stack; if
   * shouldShowPrompt holds it opens NotifyGuideFragment with from_post; if canShowPrompt holds it
   * starts VipActivity with from_pop and runs cleanBackNavigationCoroutine; otherwise it pops to
   * MainFragment. Each branch returns silently if there is no NavController or activity.
   */
  fun navigateAfterClean() {
    if (AppFlags.isVip) {
      val c = findNavControllerOrNull() ?: return
      popBackStackSafely(c, R.id.MainFragment, false)
    } else if (AppUtils.shouldShowPrompt()) {
      val c = findNavControllerOrNull() ?: return
      navigateSafely(c, R.id.action_DeviceCleanFragment_to_NotifyGuideFragment, bundleOf("from_post" to true))
    } else if (AppUtils.canShowPrompt()) {
      val ctx = activity ?: return
      val intent = Intent(ctx, VipActivity::class.java)
      intent.putExtra("from_pop", true)
      startActivity(intent)
      lifecycleScope.launch { cleanBackNavigationCoroutine(this@DeviceCleanFragment) }
    } else {
      val c = findNavControllerOrNull() ?: return
      popBackStackSafely(c, R.id.MainFragment, false)
    }
  }

  /**
   * Suspends until the sheet completes, then opens ResultFragment with from_type 3, or does
   * nothing if no NavController is found.
   */
  suspend fun waitAndNavigateToResult() {
    cleanJob.showAndAwait()
    val c = findNavControllerOrNull() ?: return
    navigateSafely(c, R.id.action_DeviceCleanFragment_to_ResultFragment, bundleOf("from_type" to 3))
  }
}
