/*
 * Drives the app-monitor scan screen: it binds views by hand, plays a scan animation and gates the
 * scan behind a permission sheet and a usage-access check. Once the view exists, a resumed-only
 * coroutine shows the sheet, waits for it, then branches on the usage-access state. startScan runs
 * scan on the IO dispatcher, waits for the sheet again, records the time and navigates to the
 * monitor screen. A first-in-first-out queue of icon requests feeds one shared Glide target, and
 * onDestroyView drops the binding and cancels pending coroutines.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.dialog.PermissionSheetDialog
import app.dialog.UsagePermissionDialog
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.ui.binding.AnimatedToolbarScreenBinding
import app.util.Analytics
import app.util.getUsageAccessState
import app.util.loadPackage
import app.util.navigateSafely
import app.util.playLottieDefault
import app.util.AppFlags
import app.util.findNavControllerOrNull
import drasavio.scan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList

class AppMonitorScanFragment : BaseFragment() {
    companion object {
        const val tabIndex: kotlin.Int = 0
    }
    


    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so callbacks
     * arriving outside that window do nothing.
     */
    var binding: AnimatedToolbarScreenBinding? = null




    /**
     * Scoped to the host activity, so the same instance is shared with the activity's other
     * fragments.
     */
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Read only in onResume; while true, each return to the resumed state replays the animation
     * and calls startScan again.
     */
    var resumeScan = false




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(
            "from",
            -1
        )
    }

    // Binds the layout's views; fails with the id of the first one that is missing.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_app_monitor_scan, container, false)
        // Holds the id being looked up, so when a lookup hits return@run the throw below names
        // that exact view.
        var missingId = R.id.anim_rl
        run {
            val animRl = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_anim
            val ivAnim = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ll_progress
            val llProgress = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.lottie_iv
            val lottieIv = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
            missingId = R.id.progress_tv
            val progressTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tips_rl
            val tipsRl = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.tips_title_tv
            val tipsTitleTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, missingId) ?: return@run
            // The layout root must be a RelativeLayout; any other root type fails here with a cast
            // error.
            val root = view as RelativeLayout
            binding = AnimatedToolbarScreenBinding(
                root, animRl, ivAnim, llProgress, lottieIv, progressTv, tipsRl, tipsTitleTv, toolbar
            )
            // Returns from onCreateView itself, so the throw is reached only through a return@run.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reading the lazy property here creates the sheet if it was never used.
        permissionDialog.dismissSafely()
        // lifecycleScope belongs to the fragment and outlives the view, so this stops the scan and
        // dialog waits from continuing against a destroyed view.
        lifecycleScope.coroutineContext.cancelChildren()
    }

    override fun onResume() {
        super.onResume()
        if (resumeScan) {
            if (requireContext().getUsageAccessState() == 1) {
                Analytics.logEvent2("USAGE_PERM_SUC")
            }
            binding?.animationView?.playAnimation()
            startScan()
        }
    }

    private val glide by lazy {
        Glide.with(this).asDrawable().apply(RequestOptions.centerCropTransform())
    }

    private val scanDialog by lazy {
        UsagePermissionDialog().apply {
            dismissCallback = UsagePermissionCallback(this@AppMonitorScanFragment)
        }
    }

    val permissionDialog by lazy {
        PermissionSheetDialog().apply {
            setCancelable(true)
            onResult = ScanDialogListener(this@AppMonitorScanFragment)
        }
    }

    /**
     * iconLoading turns true in loadNextIcon and false only in onLoadCleared.
     */
    var iconsEnabled = true
    var iconLoading = false
    val iconQueue = LinkedList<IconRequest>()

    // Type 0 is resolved through loadPackage, any other type is loaded directly from source.
    class IconRequest(val type: Int, val source: String)

    /**
     * One target is reused for every icon; each ready drawable is handed to IconFadeCoroutine on
     * the main thread.
     */
    private val iconTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            lifecycleScope.launch(Dispatchers.Main) {
                IconFadeCoroutine(this@AppMonitorScanFragment, resource).run()
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            iconLoading = false
        }

        // A failed load leaves iconLoading as it was.
        override fun onLoadFailed(errorDrawable: Drawable?) = Unit
    }

    fun loadNextIcon() {
        // On an empty queue this returns without touching iconLoading.
        val request = iconQueue.pollFirst() ?: return
        iconLoading = true

        val builder = if (request.type == 0) {
            glide.loadPackage(request.source)
        } else {
            glide.load(request.source)
        }
        builder.into(iconTarget)
    }

    /**
     * State 1 scans at once, state 3 scans after one second, and state 2 stops the animation and
     * shows the usage dialog after one second; any other value does nothing.
     */
    private suspend fun awaitPermissionDialog() {
        val perm = requireContext().getUsageAccessState()
        when (perm) {
            1 -> startScan()
            2 -> {
                delay(1000)
                binding?.animationView?.cancelAnimation()
                Analytics.logEvent2("USAGE_PERM_POP")
                val usageDialog = scanDialog
                val fragmentManager = parentFragmentManager
                try {
                    // The isAdded check keeps a second trigger from showing the same dialog twice;
                    // anything show throws is printed and ignored.
                    if (!usageDialog.isAdded) {
                        usageDialog.show(fragmentManager, usageDialog.dialogTag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                delay(1000)
                startScan()
            }
        }
    }

    private suspend fun navigateToMonitor() {
        permissionDialog.showAndAwait()
        // Stored as epoch milliseconds, after the sheet closes and before navigating.
        App.settings.appMonitorTime = System.currentTimeMillis()
        findNavControllerOrNull()?.navigateSafely(
            R.id.action_AppMonitorScanFragment_to_AppMonitorFragment
        )
    }

    fun startScan() {
        lifecycleScope.launch {
            binding?.animationView?.playAnimation()

            // The coroutine suspends until scan returns, so navigation never starts before the
            // scan finishes.
            withContext(Dispatchers.IO) {
                scan(this@AppMonitorScanFragment)
            }

            navigateToMonitor()

        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AppFlags.active = false

        Analytics.logEvent2("AppMoni_Scan_Page")

        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavControllerOrNull()?.popBackStack()
        }

        // This callback does nothing, so the system back press is swallowed while the view is
        // alive; only the toolbar button pops the screen.
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = Unit
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backCallback
        )

        // launchWhenResumed suspends while the fragment is not resumed, so the sheet and the usage
        // check only run in the resumed state.
        lifecycleScope.launchWhenResumed {
            binding?.animationView?.playLottieDefault("app_monitor_scan.json")

            permissionDialog.showAndAwait()
            awaitPermissionDialog()

        }
    }

    /**
     * Walks the tree depth-first and calls action only on non-directories; an unreadable directory
     * yields null and is skipped, and a path that does not exist is passed to action.
     */
    fun forEachFile(file: File, action: (File) -> Unit) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                forEachFile(it, action)
            }
        } else {
            action(file)
        }
    }


}
