/*
 * Shows the scanned app list from the shared view model and tracks which of those apps have been
 * stopped, using viewModel.stoppedPackages as the record. onViewCreated registers a
 * package-restart receiver only when the list exists. That receiver matches each restarted package
 * against currentCheck, records it, unchecks the row and refreshes the counter and RAM gauge.
 * onDestroy unregisters the receiver. Back leaves only once every scanned app is stopped;
 * otherwise it opens a sheet whose result either closes it or runs the back-dialog flow. The
 * binding is built by hand in onCreateView and must exist before onViewCreated wires the views.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.braviro.BoostItem
import app.braviro.BoostScannedAdapter
import app.braviro.OpenAppSettingsLambda
import app.braviro.continueToClean
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import databinding.BoostScannedBinding
import app.dialog.PermissionSheetDialog
import app.util.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.AppUtils
import app.util.getAvailableMemory
import app.util.getMemoryUsagePercent
import app.util.getTotalRam
import app.util.launchIntAnimator
import app.util.playLottieDefault

class BoostScannedFragment : BaseFragment() {

    /**
     * Taken from viewModel.boostList in onViewCreated; while null, no receiver, adapter or button
     * listener is set up.
     */
    private var scannedApps: List<BoostItem>? = null
    private var binding: BoostScannedBinding? = null
    private var adapter: BoostScannedAdapter? = null
    /**
     * The item that restart broadcasts are matched against; it is public and nothing in this class
     * assigns it.
     */
    var currentCheck: BoostItem? = null
    /**
     * Non-null only after the receiver has been registered, which lets onDestroy tell whether
     * there is anything to unregister.
     */
    private var intentFilter: IntentFilter? = null

    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Created once per fragment and shown again on every back press that is not allowed to leave.
     */
    private val loadingDialog: PermissionSheetDialog = PermissionSheetDialog().apply {
        // A result of 1 only closes the sheet; 2 leaves through the back-dialog flow.
        onResult = { _, result ->
            if (result == 1) {
                dismissSafely()
            } else if (result == 2) {
                lifecycleScope.launch {
                    BoostScannedBackDialogLoad(this@BoostScannedFragment, this@apply).run()
                }
            }
        }
    }

    private val packageReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            try {
                currentCheck?.let {
                    // A broadcast with no data throws here; the catch below only prints it, so the
                    // broadcast is ignored.
                    if (it.pkgName == intent.data!!.schemeSpecificPart) {
                        // A repeated broadcast for a package already stopped returns early, so the
                        // event is not logged twice and the count is not reduced twice.
                        if (viewModel.stoppedPackages.contains(currentCheck!!.pkgName)) {
                            return
                        }
                        viewModel.stoppedPackages.add(currentCheck!!.pkgName)
                        Analytics.logEvent("PM_STOP_SUC")
                        currentCheck?.checked = false
                        adapter!!.notifyDataSetChanged()
                        // Replays the RAM gauge 800 ms later, after the stopped app has had time
                        // to free memory.
                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(800)
                            animateProgress()
                        }

                        if (viewModel.stoppedPackages.isNotEmpty()) {
                            binding?.tvClean?.setText(R.string.done)
                            scannedApps?.let {
                                // With 5 scanned apps and 2 stopped, the label reads 3/5, with the
                                // 3 in blue.
                                val size = it.size - viewModel.stoppedPackages.size
                                binding?.tvAppsTotal?.text =
                                    Html.fromHtml("<font color=\"#0075FF\">$size</font>/${scannedApps?.size}")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showLoadingDialog() {
        Analytics.logEvent("PM_MID_RT")
        loadingDialog.showSafely(parentFragmentManager)
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun animateProgress() {
        val activity = activity ?: return

        val startPercent = activity.getMemoryUsagePercent()
        // Clamped so the label and progress bar stay within 0 to 100; for example, 105 becomes 100
        // and -3 becomes 0.
        val endPercent = startPercent.coerceIn(0, 100)

        binding?.apply {
            tvRam.text = "0%"
            pbScan.progress = 0

            // Counts up from 0 to the clamped percent over 1000 ms, writing each value to both the
            // label and the bar.
            this@BoostScannedFragment.launchIntAnimator(0, endPercent, 1000L) { v ->
                tvRam.text = "$v%"
                pbScan.progress = v
            }
                .apply {
                    start()
                }
            val totalRam = getTotalRam()
            // Used RAM is total minus available, and both figures go through AppUtils.formatSize
            // for the "used/total" label.
            val usedRam = totalRam - activity.getAvailableMemory()
            tvRamUsage.text =
                "${AppUtils.formatSize(usedRam.toLong())}/${AppUtils.formatSize(totalRam.toLong())}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_boost_scanned, container, false)
        // The id looked up last is the one reported when a child view is missing
        var id = R.id.fl_btn
        // Each lookup leaves the block early when its view is missing, and id still holds that
        // view's id. If rv_scanned were absent, the exception below would name rv_scanned.
        run {
            val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.iv_bg
            val ivBg = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_run
            val ivRun = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ll_top_usage_tips
            val llTopUsageTips = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.lottie_clean_click
            val lottieCleanClick = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = R.id.pb_scan
            val pbScan = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.rf_top
            val rfTop = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rv_scanned
            val rvScanned = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id) ?: return@run
            id = R.id.tv_apps_total
            val tvAppsTotal = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_clean
            val tvClean = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_ram
            val tvRam = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_ram_usage
            val tvRamUsage = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to LinearLayout, so a layout with a different root type fails here
            // with a ClassCastException.
            binding = BoostScannedBinding(
                view as LinearLayout,
                flBtn,
                ivBg,
                ivRun,
                llTopUsageTips,
                lottieCleanClick,
                pbScan,
                rfTop,
                rvScanned,
                toolbar,
                tvAppsTotal,
                tvClean,
                tvRam,
                tvRamUsage
            )
            // Reached only when all 13 child views were found.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check matters because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        intentFilter?.let {
            activity?.unregisterReceiver(packageReceiver)
        }
    }

    override fun onResume() {
        super.onResume()

        AppFlags.boostScannedShown = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("PM_MID_PAGE")
        val activity = activity ?: return
        binding?.toolbar?.setColorResId(R.color.black_2c)
        // Going through the activity routes the toolbar button into the dispatcher callback below,
        // so it follows the same leave-or-warn rule.
        binding?.toolbar?.backBtn?.setOnClickListener {
            activity.onBackPressed()
        }
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // If scannedApps is null, a null size never equals the stopped count, so back
                    // always opens the sheet. With 5 scanned and 3 stopped, the sheet opens as
                    // well. Disabling the callback before dispatching again lets the press reach
                    // the next handler instead of coming back here.
                    if (scannedApps?.size == viewModel.stoppedPackages.size) {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        showLoadingDialog()
                    }
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding?.apply {
            scannedApps = viewModel.boostList
            scannedApps?.let {
                tvClean.setText(R.string.skip)
                lottieCleanClick.playLottieDefault("home_btn_bg.json")
                // The "package" data scheme is needed for the filter to match package broadcasts,
                // whose data URI the receiver reads through schemeSpecificPart.
                intentFilter =
                    IntentFilter("android.intent.action.PACKAGE_RESTARTED").apply {
                        addDataScheme("package")
                    }
                activity.registerReceiver(packageReceiver, intentFilter)
                tvAppsTotal.text =
                    Html.fromHtml("<font color=\"#0075FF\">${it.size}</font>/${it.size}")
                animateProgress()

                (rvScanned.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
                rvScanned.layoutManager = LinearLayoutManager(context)
                adapter = BoostScannedAdapter(activity, it)
                    .apply {
                        onItemClick = OpenAppSettingsLambda(this@BoostScannedFragment)
                    }
                rvScanned.adapter = adapter

                // Skip or Done: goes on to the clean screen.
                flBtn.setOnClickListener {
                    continueToClean()
                }
            }
        }
    }
}
