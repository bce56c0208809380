/*
 * Runs the similar-file clean screen, binding its views by hand and starting a countdown flow once
 * the view exists. The companion's navigateAfterClean decides where to go when cleaning ends: back
 * to MainFragment, to the notify guide, or to the VIP screen followed by home navigation. The
 * toolbar back button calls startScan, which runs SimilarCleanOkFlow. The system back press goes
 * to a callback built by SimilarCleanBackCallbackFactory. Both view models are fetched from the
 * activity's store, so they are shared with other fragments of the same activity. A
 * PermissionSheetDialog field routes its result to BackPressCallback, which may start
 * timeoutSimilarClean.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.ToolbarPageBinding
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.findNavController
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import similar.SimilarCleanViewModel
import app.similar.flow.SimilarCleanBackCallbackFactory
import app.similar.flow.SimilarCleanCountdownFlow
import app.similar.flow.SimilarCleanHomeNavigation
import app.similar.flow.SimilarCleanOkFlow
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class SimilarCleanFragment : BaseFragment() {

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun navigateAfterClean(fragment: SimilarCleanFragment) {
            // VIP status skips every prompt; the pop keeps MainFragment on the stack because
            // inclusive is false.
            if (AppFlags.showMainFirst) {
                fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
                return
            }

            // The checks run in order: when shouldShowPrompt is true the guide is shown and
            // canShowPrompt is never asked.
            if (AppUtils.shouldShowPrompt()) {
                fragment.findNavController()?.navigateSafely(
                    R.id.action_SimilarCleanFragment_to_NotifyGuideFragment,
                    bundleOf(Pair("from_post", true))
                )
            } else if (AppUtils.canShowPrompt()) {
                // With no attached activity this branch does nothing, so the fragment neither
                // opens VipActivity nor navigates.
                fragment.activity?.let { activity ->
                    fragment.startActivity(Intent(activity, VipActivity::class.java).putExtra("from_pop", true))
                    // Home navigation runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment is destroyed first.
                    with(fragment.lifecycleScope) {
                        launch {
                            SimilarCleanHomeNavigation(fragment).run()
                        }
                    }
                }
            } else {
                fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
            }
        }

        @JvmStatic
        fun startScan(fragment: SimilarCleanFragment) {
            with(fragment.lifecycleScope) {
                launch {
                    SimilarCleanOkFlow(fragment).run()
                }
            }
        }
    }

    /**
     * Set only by onCreateView, after all five child views are found; it stays null if inflation
     * throws.
     */
    var binding: ToolbarPageBinding? = null
    /**
     * Both delegates resolve on first access and call requireActivity, so they must not be read
     * before the fragment is attached.
     */
    val cleanViewModel: SimilarCleanViewModel by createViewModelLazy(SimilarCleanViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this))
    val sizeViewModel: SharedViewModel by createViewModelLazy(SharedViewModel::class, SecondViewModelStoreProvider(this), SecondViewModelFactoryProvider(this))
    @JvmField
    var firstLaunch = true
    /**
     * Built together with the fragment itself, so the dialog and its BackPressCallback exist
     * before any view is created.
     */
    @JvmField
    val backCallback = PermissionSheetDialog().apply {
        onResult = BackPressCallback()
    }

    override fun onCreateView(
        viewInflater: LayoutInflater,
        viewContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = viewInflater.inflate(R.layout.fragment_similar_clean, viewContainer, false)
        // Tracks the id of the view being looked up so a missing one can be reported
        var missingId = R.id.clean_tips_tv
        val cleanTips = ViewBindings.findChildViewById<TextView>(view, R.id.clean_tips_tv)
        if (cleanTips != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                missingId = R.id.sg_clean
                val svgaView = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.sg_clean)
                if (svgaView != null) {
                    missingId = R.id.tool_bar
                    val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.tool_bar)
                    if (toolbar != null) {
                        missingId = R.id.tv_clean_size
                        val cleanSize = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean_size)
                        if (cleanSize != null) {
                            // The layout root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            val root = view as RelativeLayout
                            binding = ToolbarPageBinding(root, cleanTips, lottieView, svgaView, toolbar, cleanSize)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("DUP_CLEAN_PAGE")

        // Nothing below runs when binding is null: there is then no countdown, no toolbar listener
        // and no back callback.
        binding?.run {
            with(this@SimilarCleanFragment.lifecycleScope) {
                launch(Dispatchers.Main) {
                    SimilarCleanCountdownFlow(this@SimilarCleanFragment, this@run).run()
                }
            }

            toolbar.backBtn.setOnClickListener {
                startScan(this@SimilarCleanFragment)
            }

            // The lazy is read on the next line at once, so the factory builds the callback here,
            // once per view creation.
            val backCallback2 = lazy(SimilarCleanBackCallbackFactory(this@SimilarCleanFragment))

            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and added again on the next onViewCreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback2.value)
        }
    }

    /**
     * Result 1 only dismisses. Result 2 starts timeoutSimilarClean in the dialog's scope and then
     * dismisses. Any other value leaves the dialog open.
     */
    inner class BackPressCallback : Function2<PermissionSheetDialog, Int, Unit> {
        override fun invoke(dialog: PermissionSheetDialog, result: Int) {
            when (result) {
                1 -> dialog.dismissSafely()
                2 -> {
                    dialog.lifecycleScope.launch {
                        timeoutSimilarClean(this@SimilarCleanFragment, dialog)
                    }
                    dialog.dismissSafely()
                }
            }
        }
    }

    /**
     * Both store providers return the activity's ViewModelStore, and both factory providers return
     * its default factory.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke() = fragment.requireActivity().viewModelStore
    }

    class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
    }

    class SecondViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke() = fragment.requireActivity().viewModelStore
    }

    class SecondViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
    }
}
