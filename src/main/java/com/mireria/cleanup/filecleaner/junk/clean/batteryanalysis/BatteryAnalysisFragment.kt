/*
 * Shows a battery screen that colors the background and toolbar by charge level, animates a
 * progress ring and two remaining-time counters, and lists per-app usage times loaded off the main
 * thread. onCreateView binds views by id into a binding that later steps read through a nullable
 * field, cleared again in onDestroyView. onViewCreated wires navigation and the list, then
 * launches loadUsageData, while onResume chooses by usage-access state between observing installed
 * apps from the shared view model and running InitDataCoroutine.
 */
package com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.battery2.BackToMainCallbackProvider
import app.battery2.BatteryAppAdapter
import app.battery2.BatteryAppItem
import app.battery2.HeaderUseTimeCoroutine
import app.battery2.InitDataCoroutine
import app.battery2.LastItemSpacingDecoration
import app.battery2.SizeComparator
import app.battery2.UsageStatsLoader
import app.battery2.UseTimeAnimationListener
import app.battery2.UseTimeUpdateListener
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LarFilesLinearLayoutManager
import com.lihang.ShadowLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.ui.binding.CleanupScreenBinding
import app.info.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.LevelColors
import app.util.BatteryUtils
import app.util.getUsageAccessState
import app.util.openUsageAccessSettings
import app.util.popBackStackSafely
import app.util.findNavControllerOrNull
import app.util.navigateSafely
import app.util.splitDuration
import app.util.toTwoDigits

class BatteryAnalysisFragment : BaseFragment() {
    companion object {
        /**
         * Serves as the animators' start value, the insert position of the summary row and the
         * starting mode.
         */
        private const val INITIAL_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; uses go through ?. or binding?.apply,
     * so calls made while it is null do nothing.
     */
    var binding: CleanupScreenBinding? = null
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Kept across view recreations, so each loadUsageData call adds another update listener to the
     * same animator.
     */
    private var useTimeAnimator = ValueAnimator()
    private var screenTimeAnimator = ValueAnimator()
    lateinit var map: Map<String, Long>
    /**
     * Reads and writes map directly, so reading either before loadUsageData assigns map throws
     * UninitializedPropertyAccessException.
     */
    var usageMap: Map<String, Long>
        get() = map
        set(value) { map = value }

    /**
     * After loadUsageData, index 0 holds a summary row with package "a", followed by one item per
     * app.
     */
    var usageList: MutableList<BatteryAppItem> = mutableListOf()
    /**
     * Lazy, so it is created on first access and kept by the fragment even when the view is
     * recreated.
     */
    val adapter by lazy { BatteryAppAdapter(this) }
    /**
     * Turns installed apps into items with zero time and keeps at most the first 10; a null list
     * yields an empty list. Being one stored lambda, it keeps the same reference for every
     * FunctionObserver built from it.
     */
    private val usageCallback: (List<AppInfo>?) -> Unit = { apps ->
        val appListDisplay = (apps?.map { app ->
            BatteryAppItem(
                packageName = app.packageName,
                availableTime = 0L
            )
        }?.toMutableList() ?: mutableListOf()).take(10)
        adapter.submitList(appListDisplay)
    }
    var lastIndex = 0
    var mode = INITIAL_INDEX

    /**
     * Runs on the main thread and suspends only for the IO load; if binding is null at the start,
     * nothing is done.
     */
    suspend fun loadUsageData() {
        binding?.apply {
            val level = BatteryUtils.getBatteryLevel()
            val levelColor = LevelColors.colorForLevel(level)
            container.setBackgroundColor(levelColor)

            // Moves the ring to the current level over 500 ms.
            circularProgress.setProgressWithAnimation(level.toFloat(), 500L)

            val time = BatteryLevelManager.getInstance().getRemainingDischargeTime()
            val hour = time.hour
            val minute = time.minute

            // The hour counter counts from 0 to the hour value while the minute counter counts
            // from 0 to the minute value; both last 1200 ms, so they finish together.
            useTimeAnimator.apply {
                setIntValues(INITIAL_INDEX, hour.toInt())
                addUpdateListener(UseTimeAnimationListener(this@BatteryAnalysisFragment, footerText))
            }
            screenTimeAnimator.apply {
                setIntValues(INITIAL_INDEX, minute.toInt())
                addUpdateListener(UseTimeUpdateListener(this@BatteryAnalysisFragment, footerText))
            }
            useTimeAnimator.duration = 1200
            screenTimeAnimator.duration = 1200
            useTimeAnimator.start()
            screenTimeAnimator.start()

            // launchWhenResumed suspends the header work whenever the fragment is not resumed.
            lifecycleScope.launchWhenResumed { HeaderUseTimeCoroutine(this@apply, this@BatteryAnalysisFragment).run() }

            // Usage stats are read on Dispatchers.IO, and the assignment happens back on the
            // calling dispatcher.
            map = withContext(Dispatchers.IO) {
                UsageStatsLoader(this@BatteryAnalysisFragment, requireContext()).getAppAvailableTime()
            }

            // Reset so that a repeated call does not keep rows from the previous load.
            usageList = mutableListOf()

            if (map.isNotEmpty()) {
                usageList = map.map { (pkg, usedMillis) ->
                    BatteryAppItem(
                        packageName = pkg,
                        availableTime = usedMillis
                    )
                }.toMutableList()

                // Taken before sorting. For times 5000, 2000 and 9000, startTime is 2000, and the
                // summary row carries 2000.
                val startTime = usageList.minOf { item -> item.availableTime }
                if (usageList.size > 1) {
                    usageList.sortWith(SizeComparator())
                }
                usageList.add(INITIAL_INDEX, BatteryAppItem("a", startTime))
            } else {
                // With no data, only the summary row exists, so the title shows "--" and
                // shadowLayout is hidden because the size is 1.
                usageList.add(INITIAL_INDEX, BatteryAppItem("a", 0L))
            }
            val useTime = usageList[0].availableTime
            // A zero or negative time, such as on the empty path, shows "--" instead of a
            // formatted duration.
            if (useTime <= 0) {
                titleText.text = "--"
            } else {
                val time = splitDuration(useTime)
                val hour = time.hour
                val minute = time.minute
                titleText.text =
                    getString(R.string.battery_analysis_use_time, hour.toTwoDigits(), minute.toTwoDigits()) ?: ""
            }
            // A size above 1 means at least one app row exists besides the summary row.
            shadowLayout.visibility = if (usageList.size > 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Looks up each required child in turn. The first lookup that returns null leaves run with id
     * still holding the failing id, so control falls through to the throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_battery_analysis, container, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.entertainment_use_time_tv
        run {
            val entertainmentUseTimeTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.ll
            val ll = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.loading
            val loading = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id) ?: return@run
            id = R.id.no_data_tips
            val noDataTips = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<CircularProgressBar>(view, id) ?: return@run
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.screen_of_use_time_tv
            val screenOfUseTimeTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.title_layout
            val titleLayout = ViewBindings.findChildViewById<ShadowLayout>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id) ?: return@run
            id = R.id.usage_permission_btn
            val usagePermissionBtn = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.usage_permission_btn_rl
            val usagePermissionBtnRl = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.use_time_tv
            val useTimeTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val root = view as RelativeLayout
            binding = CleanupScreenBinding(
                root, entertainmentUseTimeTv, ll, loading, noDataTips, progressBar, recyclerView,
                screenOfUseTimeTv, titleLayout, toolbar, usagePermissionBtn, usagePermissionBtnRl, useTimeTv
            )
            return root
        }
        // Reached only when a lookup failed; the message names the resource of the id that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops running animations so that no update arrives after binding is cleared.
        useTimeAnimator.cancel()
        screenTimeAnimator.cancel()
        // Their listeners hold this view's footer; the next view's loadUsageData adds its own.
        useTimeAnimator.removeAllUpdateListeners()
        screenTimeAnimator.removeAllUpdateListeners()
        // Later calls to loadUsageData or onResume become no-ops.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // LiveData finds observers by equals, so a new wrapper around the same usageCallback
        // matches and removes the registered one.
        viewModel.installedApps.removeObserver(FunctionObserver(usageCallback))
    }

    /**
     * Recolors the toolbar by the current level. State 2 or 3 observes installed apps and shows
     * the footer with a button to the usage-access settings; state 1 hides the footer and runs
     * InitDataCoroutine. Any other value changes nothing more.
     */
    override fun onResume() {
        super.onResume()
        val level = BatteryUtils.getBatteryLevel()
        val color = LevelColors.colorForLevel(level)
        binding?.toolbar?.setBackgroundColor(color)
        if (getUsageAccessState(requireContext()) == 2 || getUsageAccessState(requireContext()) == 3) {
            // Bound to viewLifecycleOwner, so the observer is also dropped when the view is
            // destroyed.
            viewModel.installedApps.observe(viewLifecycleOwner, FunctionObserver(usageCallback))
            binding?.apply {
                footerLayout.visibility = View.VISIBLE
                button.setOnClickListener { openUsageAccessSettings(requireContext()) }
            }
        } else if (getUsageAccessState(requireContext()) == 1) {
            binding?.footerLayout?.visibility = View.GONE
            lifecycleScope.launchWhenResumed { InitDataCoroutine(this@BatteryAnalysisFragment).run() }
        }
    }

    /**
     * Equality and hash delegate to the wrapped function, so separate wrappers of one lambda count
     * as the same observer.
     */
    private class FunctionObserver(private val function: (List<AppInfo>?) -> Unit) : Observer<List<AppInfo>?> {
        override fun onChanged(value: List<AppInfo>?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pops back to MainFragment and keeps it on the stack, since inclusive is false.
        binding?.toolbar?.backBtn?.setOnClickListener { findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false) }
        val backCallback by lazy(BackToMainCallbackProvider(this))
        // Registered with viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        lifecycleScope.launch { loadUsageData() }
        // The remaining-time card leads on to the standby modes, which stretch that time.
        binding?.shadowLayout?.setOnClickListener { findNavControllerOrNull()?.navigateSafely(R.id.StandbyHomeFragment) }

        binding?.recyclerView?.apply {
            addItemDecoration(LastItemSpacingDecoration(this))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LarFilesLinearLayoutManager(context)
            // The qualified this selects the fragment's adapter rather than the RecyclerView's own
            // adapter property.
            adapter = this@BatteryAnalysisFragment.adapter
        }
    }
}
