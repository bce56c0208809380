/*
 * Deletes the files listed in the shared view model's filesToDelete and plays a cleaning
 * animation, then shows a success animation and navigates to the result screen. When the "FROM"
 * argument is 1, it skips the deletion and the countdown and runs only the success and result
 * steps. The binding is built in onCreateView and cleared in onDestroyView, and the companion
 * helpers reach views only through it, so they do nothing once the view is gone. The cleaning flag
 * stays true until showCleanSuccess runs, and it blocks both the toolbar back button and system
 * back. The cleanProgress sheet is awaited before the result page opens.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.PermissionSheetDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.AdToolbarBinding
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.NavControllerUtils
import app.util.Analytics
import app.util.AppUtils
import app.util.animateAlertColors
import app.util.launchFloatAnimator
import app.util.navigateSafely
import app.util.playLottie
import app.util.playSvga
import app.util.popBackStackSafely

class LargeFilesDeleteFragment : BaseFragment() {
    /**
     * Read from the "FROM" argument in onViewCreated. A value of 1 selects the show-only path, and
     * any other value runs the deletion.
     */
    private var fromSource = 0
    private val cleanViewModel: SharedViewModel by activityViewModels()

    private var binding: AdToolbarBinding? = null
    /**
     * While this is true, back presses are ignored, so the user cannot leave during deletion. Only
     * showCleanSuccess clears it, and only when the binding still exists.
     */
    var cleaning = true

    // action 1 closes the sheet, action 2 starts its wait on the sheet's own scope
    val cleanProgress = PermissionSheetDialog().apply {
        onResult = { sheet, action ->
            when (action) {
                1 -> sheet.dismissSafely()
                2 -> sheet.lifecycleScope.launch {
                    if (this@LargeFilesDeleteFragment.isAdded) sheet.dismissSafely()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_large_files_delete, container, false)
        // id of the child view being looked up, reported when it is missing
        var missingId = R.id.ad_loading_layout
        // The lookups are nested in layout order, and the first null result stops the chain. For
        // example, if lottie_view is absent, missingId already holds lottie_view when the
        // exception is thrown.
        val adLoadingView = ViewBindings.findChildViewById<View>(view, R.id.ad_loading_layout) as AdLoadingView?
        if (adLoadingView != null) {
            missingId = R.id.clean_tips_tv
            val cleanTipsView = ViewBindings.findChildViewById<View>(view, R.id.clean_tips_tv) as TextView?
            if (cleanTipsView != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<View>(view, R.id.lottie_view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.sg_clean
                    val svgaView = ViewBindings.findChildViewById<View>(view, R.id.sg_clean) as SVGAImageView?
                    if (svgaView != null) {
                        missingId = R.id.tool_bar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.tool_bar) as AppToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_clean_size
                            val cleanSizeView = ViewBindings.findChildViewById<View>(view, R.id.tv_clean_size) as TextView?
                            if (cleanSizeView != null) {
                                // The binding's root is typed as RelativeLayout, so the layout's
                                // root view must be one.
                                val root = view as RelativeLayout
                                binding = AdToolbarBinding(root, adLoadingView, cleanTipsView, lottieView, svgaView, toolbar, cleanSizeView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The SVGA animation is stopped and cleared while the binding is still set. After it is
        // nulled, every binding?. call in the helpers is skipped.
        binding?.animationView?.stopAnimation(true)
        binding?.animationView?.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.title = getString(R.string.title_large_files)
        binding?.toolbar?.backBtn?.setOnClickListener { if (!cleaning) navigateAfterClean(this) }
        val backCallback = lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!cleaning) navigateAfterClean(this@LargeFilesDeleteFragment)
                }
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        // Reading lazy.value simply creates the object here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)
        Analytics.logEvent("LAR_CLEAN_PAGE")
        // With no arguments, fromSource stays 0 and the deletion path runs.
        arguments?.let { fromSource = it.getInt("FROM", defaultFrom) }
        if (fromSource == 1) {
            lifecycleScope.launchWhenResumed {
                showCleanSuccess(this@LargeFilesDeleteFragment)
                delay(2000L)
                // The background colour is animated for 2000 ms after the success animation's 2000
                // ms delay, just before the result page opens.
                binding?.let { b -> this@LargeFilesDeleteFragment.animateAlertColors(2000L) { b.root.setBackgroundColor(it) } }
                showResultPage(this@LargeFilesDeleteFragment)
            }
        } else {
            binding?.animationView?.visibility = View.VISIBLE
            binding?.animationView?.playSvga("storage_clean.svga")
            // The summed byte size is split by formatSize into a number and a unit. The counter
            // then runs from that number down to 0 over 3500 ms with one decimal, for example
            // "12.3" followed by the unit, down to "0.0" followed by the unit.
            val totalSize = cleanViewModel.filesToDelete.sumOf { it.size }
            val formatted = AppUtils.formatSize(totalSize)
            binding?.let { b ->
                val unit = formatted.unit
                launchFloatAnimator(formatted.size, 0f, 3500L, onUpdate = { value -> b.messageText.text = "%.1f".format(value) + unit })
            }
            lifecycleScope.launchWhenResumed {
                // This is a child of the resumed coroutine on the IO dispatcher, so files are
                // removed while the animations play.
                val deleteJob = launch(Dispatchers.IO) {
                    cleanViewModel.filesToDelete.forEach { file ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Each file's failure is printed and the loop continues with the next
                            // file, so one bad path does not stop the rest.
                            try { val p = Paths.get(file.path); if (!Files.notExists(p)) Files.deleteIfExists(p) } catch (e: Exception) { e.printStackTrace() }
                        } else {
                            // older devices ignore failures silently
                            try { File(file.path).apply { if (exists()) delete() } } catch (e: Exception) { }
                        }
                    }
                }
                // 5500 ms covers the 3500 ms countdown plus the 2000 ms wait after the success
                // animation.
                binding?.let { b -> this@LargeFilesDeleteFragment.animateAlertColors(5500L) { b.root.setBackgroundColor(it) } }
                // The fixed delay lets the counter reach zero, and join waits for every deletion.
                // Together they wait for whichever takes longer.
                delay(3500L)
                deleteJob.join()
                cleanProgress.showAndAwait()
                // The time is saved only after the sheet has been awaited, not when deletion ends.
                App.settings.mireRiaTime = System.currentTimeMillis()
                showCleanSuccess(this@LargeFilesDeleteFragment)
                delay(2000L)
                showResultPage(this@LargeFilesDeleteFragment)
            }
        }
    }

    companion object {
        const val defaultFrom = 0

        /**
         * Awaits cleanProgress and then navigates with from_type 5. On the deletion path, the
         * sheet is therefore awaited a second time here. If no nav controller is found, the
         * fragment stays put.
         */
        suspend fun showResultPage(fragment: LargeFilesDeleteFragment) {
            fragment.cleanProgress.showAndAwait()
            NavControllerUtils.findNavController(fragment)?.let {
                it.navigateSafely(R.id.action_LargeFilesDeleteFragment_to_ResultFragment, bundleOf("from_type" to 5))
            }
        }

        /**
         * The branches are checked in order: VIP status pops back to MainFragment, then
         * shouldShowPrompt opens the notification guide, then canShowPrompt opens VipActivity.
         * Otherwise it pops back to MainFragment.
         */
        fun navigateAfterClean(fragment: LargeFilesDeleteFragment) {
            if (App.settings.vipStatus) {
                val navController = NavControllerUtils.findNavController(fragment)
                if (navController != null) {
                    navController.popBackStackSafely(R.id.MainFragment, false)
                }
            } else if (AppUtils.shouldShowPrompt()) {
                val navController = NavControllerUtils.findNavController(fragment)
                if (navController != null) {
                    navController.navigateSafely(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment, bundleOf("from_post" to true))
                }
            } else if (AppUtils.canShowPrompt()) {
                fragment.activity?.let {
                    fragment.startActivity(Intent(it, VipActivity::class.java).apply { putExtra("from_pop", true) })
                    // After VipActivity is started, the pop back to MainFragment runs in a
                    // coroutine on the fragment's lifecycle scope.
                    fragment.lifecycleScope.launch {
                        NavControllerUtils.findNavController(fragment)?.popBackStackSafely(R.id.MainFragment, false)
                    }
                }
            } else {
                val navController = NavControllerUtils.findNavController(fragment)
                if (navController != null) {
                    navController.popBackStackSafely(R.id.MainFragment, false)
                }
            }
        }

        /**
         * Besides swapping the SVGA view for the Lottie one and hiding the toolbar and counter,
         * this re-enables back navigation. If the view is already gone, nothing changes and
         * cleaning stays true.
         */
        fun showCleanSuccess(fragment: LargeFilesDeleteFragment) {
            fragment.binding?.let { b ->
                b.animationView.visibility = View.GONE
                b.lottieView.visibility = View.VISIBLE
                b.lottieView.playLottie("ok.json", 1)
                b.toolbar.visibility = View.INVISIBLE
                b.messageText.visibility = View.INVISIBLE
                fragment.cleaning = false
                b.titleText.setText(fragment.getString(R.string.finished))
                Analytics.logEvent("LAR_CLEAN_SUC")
            }
        }
    }
}
