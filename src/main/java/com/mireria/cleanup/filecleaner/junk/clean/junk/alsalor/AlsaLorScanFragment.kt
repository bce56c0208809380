/*
 * Runs a junk-scan screen in two phases. The first is a scanning view whose progress bar, size
 * counter and per-category status icons are fed by the companion's updateProgress. The second is a
 * results view that startScan switches to. onCreateView resolves every child view by id and builds
 * a MainHomeBinding, which lives in binding until onDestroyView clears it. onViewCreated either
 * calls startScan straight away when resumeScanned is already set, or launches
 * AlsaLorScanCoroutine once resumed; startScan then chooses the normal or deep category set, fills
 * the header from the activity-scoped SharedViewModel and attaches LiveData observers. Checked
 * entries in junkItems and extraItems drive the clean button through updateCleanButton, and
 * navigateAfterScan picks the exit route from AppFlags and AppUtils checks.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor

import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels

import app.ui.click.FragmentClickHandler


import app.scan.NavigationClickListener
import app.scan.FragmentActionClickListener

import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity

import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.util.AppFlags


import app.ui.binding.MainHomeBinding
import app.ui.binding.FullScanTopBinding
import app.ui.binding.FullScannedTopBinding
import app.ui.binding.SizeCardBinding
import app.ui.binding.FullListBinding

import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.dialog.PermissionSheetDialog

import app.adapter.ImageListAdapter
import app.adapter.ImageUiItem

import app.util.NavControllerUtils

import androidx.viewbinding.ViewBindings

import app.alsalor.animation.AlsaLorScanCoroutine
import app.alsalor.animation.AudioListUpdate
import app.alsalor.animation.BackPressHandlerFactory
import app.alsalor.animation.BlurredImagesListener
import app.alsalor.animation.DownloadListUpdate
import app.alsalor.animation.EmptyFilesListener
import app.alsalor.animation.FCFileListUIItem
import app.alsalor.animation.FileListAdapter
import app.alsalor.animation.ScreenshotsListener
import app.alsalor.animation.SizeFormatListener
import app.alsalor.animation.StartAnimalDelayCoroutine
import app.alsalor.animation.UselessApkListener
import app.alsalor.animation.VideoListUpdate
import app.alsalor.animation.backNavigation

import com.mireria.cleanup.filecleaner.junk.clean.App
import app.util.Analytics
import app.util.AppUtils
import app.util.FormattedSize
import app.util.launchFloatAnimator
import app.util.getStorageRatio
import app.util.getStorageUsedRatio
import app.util.getTotalStorageGb
import app.util.getUsedStorageGb
import app.util.navigateSafely
import app.util.playLottie
import app.util.popBackStackSafely

/**
 * Each method here that touches views reads them through a null check on binding (binding?.,
 * binding?.let or an explicit test), so calls that arrive while there is no view do no view work
 * at all.
 */
class AlsaLorScanFragment : BaseFragment() {
    /**
     * Assigned only at the end of onCreateView, after every lookup has succeeded, and set back to
     * null in onDestroyView.
     */
    var binding: MainHomeBinding? = null

    /**
     * These helpers take the fragment as a parameter and read and write its public fields directly
     * (binding, viewModel, isDeepMode, targetSize, animatedSize, animationStarted).
     */
    companion object {
        const val DEFAULT_TYPE = 0
        const val DEFAULT_VALUE = 0

        /**
         * Logs one mode-specific event and then DEEP_SCAN_RT, then takes the first matching exit
         * in this order: returnToMainDirectly pops back to MainFragment; shouldShowPrompt opens
         * NotifyGuideFragment with from_post=true; canShowPrompt starts VipActivity with
         * from_pop=true; otherwise it pops back to MainFragment. Once one check is true, the later
         * checks are never evaluated.
         */
        fun navigateAfterScan(fragment: AlsaLorScanFragment) {
            if (fragment.isDeepMode) {
                Analytics.logEvent2("DEEP_MORE_MID_PAGE_RT")
            } else {
                Analytics.logEvent2("DEEP_MID_PAGE_RT")
            }
            // Logged in both modes, always after the mode-specific event above.
            Analytics.logEvent2("DEEP_SCAN_RT")
            if (AppFlags.returnToMainDirectly) {
                // findNavControllerOrNull may return null, and then the ?. call skips navigation
                // entirely, so the fragment stays on screen.
                NavControllerUtils.findNavControllerOrNull(fragment)
                    ?.popBackStackSafely(R.id.MainFragment, false)
            } else if (AppUtils.shouldShowPrompt()) {
                NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(
                    R.id.action_AlsaLorScanFragment_to_NotifyGuideFragment,
                    bundleOf("from_post" to true)
                )
            } else if (AppUtils.canShowPrompt()) {
                val activity = fragment.activity
                // Without an attached activity this branch does nothing: no VipActivity is started
                // and backNavigation is not launched.
                if (activity != null) {
                    val intent = Intent(activity, VipActivity::class.java)
                    // The from_pop extra is the only data passed to VipActivity here.
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    // The activity start is requested first. backNavigation then runs as a
                    // coroutine in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed before it completes.
                    fragment.lifecycleScope.launch { backNavigation(fragment) }
                }
            } else {
                // Fallback when neither prompt check is true: the same pop to MainFragment as the
                // first branch.
                NavControllerUtils.findNavControllerOrNull(fragment)
                    ?.popBackStackSafely(R.id.MainFragment, false)
            }
        }

        // Progress runs up to 1000; each category icon turns to "done" at its threshold.
        fun updateProgress(
            fragment: AlsaLorScanFragment,
            categoryName: String,
            progress: Int,
            isExpectedCategory: Boolean,
            isScanComplete: Boolean
        ) {
            // With no view this is a no-op. Otherwise the category name and the raw progress value
            // go straight into the scanning header on every call, before any of the icon logic
            // below.
            fragment.binding?.let { binding ->
                binding.fullScanTop.tvScanPath.text = categoryName
                binding.fullScanTop.pbScan.progress = progress

                // isScanComplete picks which set this call works on. True means deepTotal and the
                // download, audio and video icons; false means junkTotal and the apk, blurred,
                // screenshot and empty-folder icons.
                val newTargetSize = if (isScanComplete) fragment.viewModel.deepTotal else fragment.viewModel.junkTotal

                // Written only when the value differs. The animation below reads targetSize either
                // way.
                if (fragment.targetSize != newTargetSize) {
                    fragment.targetSize = newTargetSize
                }

                // The size animation starts at most once while animationStarted stays true. For
                // example, a first call with junkTotal 0 animates 0 to 0; a later call with
                // junkTotal 5,000,000 stores that value in targetSize but starts no new animation.
                if (!fragment.animationStarted) {
                    // Animates from animatedSize to targetSize over 1000 ms; each frame value is
                    // handed to SizeFormatListener(binding).
                    fragment.launchFloatAnimator(
                        fragment.animatedSize.toFloat(),
                        fragment.targetSize.toFloat(),
                        1000L,
                        onUpdate = SizeFormatListener(binding)
                    )
                    // Set to the end value at once rather than frame by frame, so any later
                    // animation would start from this target.
                    fragment.animatedSize = fragment.targetSize
                    fragment.animationStarted = true
                    // Runs on Dispatchers.IO inside the fragment's lifecycleScope, once per
                    // animation start, and is cancelled with the fragment.
                    fragment.lifecycleScope.launch(Dispatchers.IO) { StartAnimalDelayCoroutine(fragment) }
                }

                // Names each pair as (in-progress icon, done icon). Because swapIcons acts only
                // while the in-progress icon still has an animation, a second call for the same
                // pair changes nothing.
                fun updateScanIcons(pro: ImageView, ok: ImageView) {
                    fragment.swapIcons(pro, ok)
                }
                if (isScanComplete) {
                    // Progress exactly 1000 ends this phase: all three deep icons are switched
                    // together, whatever categories were reported before.
                    if (progress == 1000) {
                        updateScanIcons(binding.ivDownloadPro, binding.ivDownloadOk)
                        updateScanIcons(binding.ivAudioPro, binding.ivAudioOk)
                        updateScanIcons(binding.ivVideoPro, binding.ivVideoOk)
                    } else if (isExpectedCategory) {
                        when {
                            // Bands for the deep set: 501..599 download, 600..779 audio, 999 and
                            // above video. Values up to 500 and from 780 to 998 match no band.
                            progress in 501..599  -> updateScanIcons(binding.ivDownloadPro, binding.ivDownloadOk)
                            progress in 600..779  -> updateScanIcons(binding.ivAudioPro, binding.ivAudioOk)
                            // 1000 is already handled above, so here this arm catches 999 and any
                            // value above 1000.
                            progress >= 999       -> updateScanIcons(binding.ivVideoPro, binding.ivVideoOk)
                        }
                    }
                } else {
                    // The normal set follows the same scheme: exactly 1000 switches all four
                    // normal icons at once.
                    if (progress == 1000) {
                        updateScanIcons(binding.ivApkPro, binding.ivApkOk)
                        updateScanIcons(binding.ivBlurredPro, binding.ivBlurredOk)
                        updateScanIcons(binding.ivScreenPro, binding.ivScreenOk)
                        updateScanIcons(binding.ivEmptyPro, binding.ivEmptyOk)
                    } else if (isExpectedCategory) {
                        // Bands for the normal set: 501..599 apk, 600..749 blurred, 750..899
                        // screenshots, 999 and above empty folders. For example, 760 switches only
                        // the screenshot icon, and 900..998 matches none.
                        when {
                            progress in 501..599  -> updateScanIcons(binding.ivApkPro, binding.ivApkOk)
                            progress in 600..749  -> updateScanIcons(binding.ivBlurredPro, binding.ivBlurredOk)
                            progress in 750..899 -> updateScanIcons(binding.ivScreenPro, binding.ivScreenOk)
                            progress >= 999       -> updateScanIcons(binding.ivEmptyPro, binding.ivEmptyOk)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nullable lazy: it is built with the context on first access. If that first access happens
     * while context is null, lazy caches the null and the property stays null for this fragment
     * instance.
     */
    val storageHelper: FileListAdapter? by lazy { context?.let { FileListAdapter(it) } }
    /**
     * junkItems and extraItems are the two lists whose checked entries updateCleanButton totals;
     * startScan empties both.
     */
    @JvmField var junkItems: MutableList<FCFileListUIItem> = mutableListOf()
    @JvmField var extraItems: MutableList<ImageUiItem> = mutableListOf()
    var isApkExpanded = true
    var isBlurExpanded = true
    /**
     * fileAdapter, secondAdapter and deepAdapter are three separate ImageListAdapter instances,
     * each built with this fragment only on first access.
     */
    val fileAdapter by lazy { ImageListAdapter(this) }
    var recommendedItems: MutableList<FCFileListUIItem> = mutableListOf()
    var recommendedExtras: MutableList<ImageUiItem> = mutableListOf()
    val secondAdapter by lazy { ImageListAdapter(this) }
    var secondExtras: MutableList<ImageUiItem> = mutableListOf()
    var isScreenshotExpanded = true
    @JvmField var secondGroupExpanded = true
    /**
     * Set by startScan in normal mode. When the view is recreated, onViewCreated then shows the
     * results directly instead of scanning again. Deep mode sets isDeepScanned instead, which
     * onViewCreated does not read.
     */
    @JvmField var resumeScanned = false
    /**
     * Follows the same nullable-lazy rule as storageHelper: a null from the first read sticks.
     */
    val emptyHelper: FileListAdapter? by lazy { context?.let { FileListAdapter(it) } }
    var emptyItems: MutableList<FCFileListUIItem> = mutableListOf()
    @JvmField var firstGroupExpanded = true
    var isEmptyExpanded = true
    @JvmField var listExpanded = true
    @JvmField var isExpanded = true
    val deepAdapter by lazy { ImageListAdapter(this) }
    var deepExtras: MutableList<ImageUiItem> = mutableListOf()
    @JvmField var isDeepScanned = false
    /**
     * Decides which total, which category sections, which observers and which analytics events
     * startScan and navigateAfterScan use.
     */
    @JvmField var isDeepMode = false
    /**
     * Activity-scoped, so the totals and category LiveData outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    val viewModel: SharedViewModel by activityViewModels()
    /**
     * animationStarted latches the one size animation in updateProgress. targetSize holds the last
     * total chosen there, and animatedSize the value that animation ends on. All three start at
     * false or 0 for each fragment instance.
     */
    var animationStarted = false
    var targetSize = 0L
    var animatedSize = 0L
    /**
     * startScan sets this to false once its resumed block runs.
     */
    @JvmField var isScanning = false
    @JvmField val exitDialogLazy = lazy {
        LargeFilesDeleteDialog().apply {
            onCancelClicked = DialogDismissAction
            onDeleteConfirmed = AlsaLorScanLambda(this@AlsaLorScanFragment)
        }
    }
    /**
     * The same cancelable sheet instance is shown by handleBack on every back press that is not
     * used to close the preview; its result is passed to BackDialogActionLambda.
     */
    val vipDialog = lazy {
        PermissionSheetDialog().apply {
            setCancelable(true)
            onResult = BackDialogActionLambda(this@AlsaLorScanFragment)
        }
    }
    /**
     * audioHelper and blurHelper follow the same nullable-lazy rule as storageHelper.
     */
    val audioHelper: FileListAdapter? by lazy { context?.let { FileListAdapter(it) } }
    var audioItems: MutableList<FCFileListUIItem> = mutableListOf()
    val blurHelper: FileListAdapter? by lazy { context?.let { FileListAdapter(it) } }
    var videoItems: MutableList<FCFileListUIItem> = mutableListOf()

    /**
     * Switches a category from its in-progress icon to its done icon, but only while the
     * in-progress icon still has an attached animation. The animation is cancelled and detached
     * first, so an icon that never had an animation, or was already swapped, is left as it is.
     */
    fun swapIcons(proIcon: ImageView, okIcon: ImageView) {
        proIcon.let { proImageView ->
            if (proImageView.animation != null) {  // Check if animation is active
                proImageView.animation.cancel()
                proImageView.animation = null
                proImageView.visibility = View.GONE  // Hide pro icon
                okIcon.visibility = View.VISIBLE     // Show ok icon
            }
        }
    }

    /**
     * Shows the results rather than scanning. It stamps the clean time, logs the mode-specific
     * page event, and defers all view work until the fragment is resumed. Sections, header totals
     * and observers follow isDeepMode as it stands when that deferred block runs.
     */
    fun startScan() {
        // Stamped right away, outside the deferred block, so it is recorded even if the fragment
        // never reaches RESUMED.
        App.settings.deepCleanTime = System.currentTimeMillis()
        if (isDeepMode) {
            Analytics.logEvent2("DEEP_MORE_MID_PAGE")
        } else {
            Analytics.logEvent2("DEEP_MID_PAGE")
        }
        // The block suspends until the lifecycle is RESUMED. If binding is null by then,
        // binding?.apply skips everything inside, including the list clearing and the observer
        // registration.
        lifecycleScope.launchWhenResumed {
            isScanning = false
            binding?.apply {
                with(toolbarClean) {
                    colorResId = R.color.black_2c
                    // Inside with(toolbarClean), colorResId and setBackgroundResource apply to the
                    // toolbar. The scanning layout is hidden and the results container is shown.
                    with(llAlsaLorScan) { visibility = View.GONE }
                    with(rlScanned) { visibility = View.VISIBLE }
                    setBackgroundResource(R.color.boost_scanned_start)
                    val formattedSize: FormattedSize
                    if (isDeepMode) {
                        // Deep mode sets isDeepScanned and normal mode sets resumeScanned; only resumeScanned
                        // affects what onViewCreated does next time.
                        isDeepScanned = true
                        formattedSize = AppUtils.formatSize(viewModel.deepTotal)
                    } else {
                        resumeScanned = true
                        formattedSize = AppUtils.formatSize(viewModel.junkTotal)
                    }
                    // Both colours are resolved once, without a theme, and reused for the two tab
                    // labels below.
                    val selectedColor: Int = resources.getColor(R.color.full_select_color)
                    val unselectedColor: Int = resources.getColor(R.color.full_unselect_color)
                    with(fullScannedTop) {
                        tvJunkScannedSize.text = formattedSize.size.toString()
                        tvJunkScannedUnit.text = formattedSize.unit
                        // Tab styling mirrors isDeepMode. The active tab gets the selected colour,
                        // bold type and a visible view below it (viewMore or viewRecommended); the
                        // other tab gets the unselected colour, normal type and a hidden view.
                        tvRecommended.setTextColor(if (isDeepMode) unselectedColor else selectedColor)
                        tvMore.setTextColor(if (isDeepMode) selectedColor else unselectedColor)
                        if (isDeepMode) {
                            tvMore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            tvRecommended.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        } else {
                            tvRecommended.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            tvMore.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        }
                        val isDeep: Boolean = isDeepMode
                        viewMore.visibility = if (isDeep) View.VISIBLE else View.GONE
                        viewRecommended.visibility = if (isDeep) View.GONE else View.VISIBLE
                        // The tab click handlers are reattached on every call: flRecommended gets
                        // FragmentClickHandler with 2, and flMore gets FragmentActionClickListener
                        // with 3.
                        flRecommended.setOnClickListener(FragmentClickHandler(this@AlsaLorScanFragment, 2))
                        // Secondary progress is the used share; primary progress is that share
                        // minus getStorageRatio of the mode's total. For example, usedRatio 70 and
                        // a ratio of 12 give a primary of 58, so the visible gap between the two
                        // bars equals the found-size ratio.
                        val usedRatio: Int = getStorageUsedRatio()
                        val deducedStorage: Int = usedRatio - getStorageRatio(
                            if (isDeepMode) viewModel.deepTotal else viewModel.junkTotal
                        )
                        // Both GB values are truncated by toInt. For example, 57.8 used and 127.9
                        // total display as 57GB/127GB.
                        val totalStorageGb: Float = getTotalStorageGb()
                        tvStorageUse.setText(
                            "${getUsedStorageGb().toInt()}GB/${totalStorageGb.toInt()}GB"
                        )
                        pbScan.secondaryProgress = usedRatio
                        pbScan.progress = deducedStorage
                    }
                    with(fullScannedTop.flMore) {
                        setOnClickListener(FragmentActionClickListener(this@AlsaLorScanFragment, 3))
                    }
                }
                // Both selection lists are emptied before observers attach, so the
                // updateCleanButton call below always takes its disabled path: the button is off
                // and the label has no size.
                junkItems.clear()
                extraItems.clear()
                updateCleanButton()

                this@AlsaLorScanFragment.binding?.let { scannedBinding ->
                    val isDeepModeTestTemp = isDeepMode
                    if (isDeepModeTestTemp) {
                        // Deep mode shows the download, audio and video sections and hides the
                        // other four; the normal branch does the reverse. Every one of the seven
                        // sections is set on each call.
                        scannedBinding.downloadFilesView.contentLayout.visibility = View.VISIBLE
                        scannedBinding.audioFilesView.contentLayout.visibility = View.VISIBLE
                        scannedBinding.videoFilesView.contentLayout.visibility = View.VISIBLE

                        scannedBinding.apkFilesView.contentLayout.visibility = View.GONE
                        scannedBinding.emptyDirsView.contentLayout.visibility = View.GONE
                        scannedBinding.blurredImagesView.contentLayout.visibility = View.GONE
                        scannedBinding.screenShotsView.contentLayout.visibility = View.GONE

                        // Observers are tied to viewLifecycleOwner and removed when the view is
                        // destroyed. Because that owner is already resumed, LiveData delivers any
                        // existing value at registration. Each call wraps a new listener, and
                        // LiveData skips an add only when an equal observer is already present.
                        // ObserverWrapper equality compares the wrapped listener objects.
                        viewModel.run {
                            downloadFiles.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(DownloadListUpdate(this@AlsaLorScanFragment))
                            )

                            audioList.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(AudioListUpdate(this@AlsaLorScanFragment))
                            )

                            videoList.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(VideoListUpdate(this@AlsaLorScanFragment))
                            )
                        }
                    } else {
                        scannedBinding.downloadFilesView.contentLayout.visibility = View.GONE
                        scannedBinding.audioFilesView.contentLayout.visibility = View.GONE
                        scannedBinding.videoFilesView.contentLayout.visibility = View.GONE

                        scannedBinding.apkFilesView.contentLayout.visibility = View.VISIBLE
                        scannedBinding.emptyDirsView.contentLayout.visibility = View.VISIBLE
                        scannedBinding.blurredImagesView.contentLayout.visibility = View.VISIBLE
                        scannedBinding.screenShotsView.contentLayout.visibility = View.VISIBLE

                        // Only normal mode attaches this tap-to-hide on the preview overlay;
                        // handleBack also closes the overlay when it is visible.
                        scannedBinding.previewContain.setOnClickListener {
                            scannedBinding.previewContain.visibility = View.GONE
                        }

                        // Normal mode observes four lists (apk, empty folders, blurred images,
                        // screenshots), each through a wrapper built from a new listener holding
                        // this fragment.
                        viewModel.run {
                            uselessApkList.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(UselessApkListener(this@AlsaLorScanFragment))
                            )

                            emptyDirs.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(EmptyFilesListener(this@AlsaLorScanFragment))
                            )

                            blurredImages.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(BlurredImagesListener(this@AlsaLorScanFragment))
                            )

                            screenShots.observe(
                                viewLifecycleOwner,
                                ObserverWrapper(ScreenshotsListener(this@AlsaLorScanFragment))
                            )
                        }
                    }
                }
                // Set on every startScan call, whether the button is currently enabled or not.
                flBtn.setOnClickListener(NavigationClickListener(this@AlsaLorScanFragment, 2))
            }
        }
    }

    /**
     * Sums data.size over the checked entries of both lists and enables the button whenever at
     * least one entry is checked. For example, checked junk of 300 and 200 bytes plus one checked
     * 500-byte image gives 1000, shown after the button text through
     * AppUtils.formatSize(...).fullText().
     */
    fun updateCleanButton() {
        val selectedJunkItems: List<FCFileListUIItem> =
            junkItems
                .filter { it.isChecked }
        val junkSelectedSize: Long =
            selectedJunkItems
                .sumOf { it.data.size }
        val selectedExtraItems: List<ImageUiItem> =
            extraItems
                .filter { it.isChecked }
        val extraSelectedSize: Long =
            selectedExtraItems
                .sumOf { it.data.size }
        val fullSelectedSize: Long = junkSelectedSize + extraSelectedSize

        binding?.apply {
            // The test is whether anything is selected, not the total. Checked entries whose sizes
            // add up to 0 still enable the button and show a formatted zero.
            if (selectedJunkItems.isEmpty() && selectedExtraItems.isEmpty()) {
                ivBg.setEnabled(false)
                flBtn.setEnabled(false)
                // The Lottie animation is cancelled before the view is hidden. The enabled branch
                // calls playLottie again on every update, not only when the button changes from
                // off to on.
                lottieCleanClick.cancelAnimation()
                lottieCleanClick.setVisibility(View.GONE)
                tvMireRia.text = getString(R.string.junk_clean_btn)
            } else {
                ivBg.setEnabled(true)
                flBtn.setEnabled(true)
                lottieCleanClick.setVisibility(View.VISIBLE)
                lottieCleanClick.playLottie("home_btn_bg.json")
                tvMireRia.text =
                    "${getString(R.string.junk_clean_btn)} ${AppUtils.formatSize(fullSelectedSize).fullText()}"
            }
        }
    }


    /**
     * setVmPolicy replaces the process-wide VM policy each time this fragment is created. The new
     * policy's only detection is file URI exposure, and it affects the whole app, not just this
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vmPolicy = StrictMode.VmPolicy.Builder()

        vmPolicy.detectFileUriExposure()
        StrictMode.setVmPolicy(vmPolicy.build())
    }

    /**
     * Inflates the layout without attaching it to container, then resolves each required child
     * with ViewBindings.findChildViewById. The first missing id throws NullPointerException with
     * that id's resource name, so removing any of these ids from the layout crashes here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId: Int = R.layout.fragment_full_clean_scan
        val view: View = inflater
            .inflate(
                layoutId,
                container,
                false
            )
        // Seven list sections (apk, audio, blurred, download, empty folders, screenshots and
        // video) are bound with FullListBinding.bind on their include roots, which performs its
        // own lookups.
        val apkFilesView = ViewBindings.findChildViewById<View>(view, R.id.apk_files_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.apk_files_view
            )))
        val apkFilesBinding: FullListBinding = FullListBinding.bind(apkFilesView)

        val audioFilesView = ViewBindings.findChildViewById<View>(view, R.id.audio_files_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.audio_files_view
            )))
        val audioFilesBinding: FullListBinding = FullListBinding.bind(audioFilesView)

        val blurredImagesView = ViewBindings.findChildViewById<View>(view, R.id.blurred_images_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.blurred_images_view
            )))
        val blurredImagesBinding: FullListBinding = FullListBinding.bind(blurredImagesView)

        val downloadFilesView = ViewBindings.findChildViewById<View>(view, R.id.download_files_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.download_files_view
            )))
        val downloadFilesBinding: FullListBinding = FullListBinding.bind(downloadFilesView)

        val emptyDirsView = ViewBindings.findChildViewById<View>(view, R.id.empty_dirs_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.empty_dirs_view
            )))
        val emptyDirsBinding: FullListBinding = FullListBinding.bind(emptyDirsView)

        // The clean button container. updateCleanButton enables and disables it, and startScan
        // sets its click listener.
        val fullBtnView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.fl_btn
            )))

        // The scanning header is bound by hand. Its children are searched inside fullScanTopView
        // only, because ids such as cl_scan_pro, fl_more, pb_scan and tv_more also exist in the
        // scanned header, and a whole-layout search could return the other copy.
        val fullScanTopView = ViewBindings.findChildViewById<View>(view, R.id.full_scan_top)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.full_scan_top
            )))
        // The type argument has to match the layout's real class. cl_scan_pro is a FrameLayout
        // here but a LinearLayout in the scanned header, and pb_scan is a SeekBar here but a
        // ProgressBar there.
        val clScanProFulCleanScanTop = ViewBindings.findChildViewById<FrameLayout>(fullScanTopView, R.id.cl_scan_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.cl_scan_pro
            )))
        val flMoreFulCleanScanTop = ViewBindings.findChildViewById<FrameLayout>(fullScanTopView, R.id.fl_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.fl_more
            )))
        val flRecommendedFulCleanScanTop = ViewBindings.findChildViewById<FrameLayout>(fullScanTopView, R.id.fl_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.fl_recommended
            )))
        val llTopScanFulCleanScanTop = ViewBindings.findChildViewById<LinearLayout>(fullScanTopView, R.id.ll_top_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.ll_top_scan
            )))
        val llTopScannedFulCleanScanTop = ViewBindings.findChildViewById<LinearLayout>(fullScanTopView, R.id.ll_top_scanned)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.ll_top_scanned
            )))
        val lottieViewScanFulCleanScanTop = ViewBindings.findChildViewById<LottieAnimationView>(fullScanTopView, R.id.lottie_view_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.lottie_view_scan
            )))
        val pbScanFulCleanScanTop = ViewBindings.findChildViewById<SeekBar>(fullScanTopView, R.id.pb_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.pb_scan
            )))
        // The header root is cast to LinearLayout, which throws ClassCastException if the layout
        // root changes type. It is passed twice below, as the binding root and as the rlScanning
        // member.
        val rlScanningFulCleanScanTop = fullScanTopView as LinearLayout

        val tvJunkScannedSizeFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_junk_scanned_size)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_junk_scanned_size
            )))
        val tvJunkScannedUnitFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_junk_scanned_unit)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_junk_scanned_unit
            )))
        val tvJunkSizeFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_junk_size)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_junk_size
            )))
        val tvJunkUnitFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_junk_unit)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_junk_unit
            )))
        val tvMoreFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_more
            )))
        val tvRecommendedFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_recommended
            )))
        val tvScanFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_scan
            )))
        val tvScanPathFulCleanScanTop = ViewBindings.findChildViewById<TextView>(fullScanTopView, R.id.tv_scan_path)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.tv_scan_path
            )))

        val viewMoreFulCleanScanTop = ViewBindings.findChildViewById<View>(fullScanTopView, R.id.view_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.view_more
            )))
        val viewRecommendedFulCleanScanTop = ViewBindings.findChildViewById<View>(fullScanTopView, R.id.view_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScanTopView.resources.getResourceName(
                R.id.view_recommended
            )))
        // Every argument is positional in FullScanTopBinding's constructor order. Swapping two
        // views of the same type still compiles but wires the wrong view.
        val fulCleanScanTop = FullScanTopBinding(
            rlScanningFulCleanScanTop,
            clScanProFulCleanScanTop,
            flMoreFulCleanScanTop,
            flRecommendedFulCleanScanTop,
            llTopScanFulCleanScanTop,
            llTopScannedFulCleanScanTop,
            lottieViewScanFulCleanScanTop,
            pbScanFulCleanScanTop,
            rlScanningFulCleanScanTop,
            tvJunkScannedSizeFulCleanScanTop,
            tvJunkScannedUnitFulCleanScanTop,
            tvJunkSizeFulCleanScanTop,
            tvJunkUnitFulCleanScanTop,
            tvMoreFulCleanScanTop,
            tvRecommendedFulCleanScanTop,
            tvScanFulCleanScanTop,
            tvScanPathFulCleanScanTop,
            viewMoreFulCleanScanTop,
            viewRecommendedFulCleanScanTop
        )

        // The results header uses the same manual scheme, searching inside fullScannedTop only.
        val fullScannedTop = ViewBindings.findChildViewById<View>(view, R.id.full_scanned_top)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.full_scanned_top
            )))
        val clScanProFulScannedTop = ViewBindings.findChildViewById<LinearLayout>(fullScannedTop, R.id.cl_scan_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.cl_scan_pro
            )))
        val flMoreFulScannedTop = ViewBindings.findChildViewById<FrameLayout>(fullScannedTop, R.id.fl_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.fl_more
            )))
        val flRecommendedFulScannedTop = ViewBindings.findChildViewById<FrameLayout>(fullScannedTop, R.id.fl_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.fl_recommended
            )))
        val llTopScannedFulScannedTop = ViewBindings.findChildViewById<LinearLayout>(fullScannedTop, R.id.ll_top_scanned)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.ll_top_scanned
            )))
        val pbScanFulScannedTop = ViewBindings.findChildViewById<ProgressBar>(fullScannedTop, R.id.pb_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.pb_scan
            )))
        // The results header root is also passed twice to FullScannedTopBinding: first as root and
        // again as rlScanned.
        val rlScannedFulScannedTop = fullScannedTop as LinearLayout

        val tvJunkScannedSizeFulScannedTop = ViewBindings.findChildViewById<TextView>(fullScannedTop, R.id.tv_junk_scanned_size)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.tv_junk_scanned_size
            )))
        val tvJunkScannedUnitFulScannedTop = ViewBindings.findChildViewById<TextView>(fullScannedTop, R.id.tv_junk_scanned_unit)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.tv_junk_scanned_unit
            )))
        val tvMoreFulScannedTop = ViewBindings.findChildViewById<TextView>(fullScannedTop, R.id.tv_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.tv_more
            )))
        val tvRecommendedFulScannedTop = ViewBindings.findChildViewById<TextView>(fullScannedTop, R.id.tv_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.tv_recommended
            )))
        val tvStorageUseFulScannedTop = ViewBindings.findChildViewById<TextView>(fullScannedTop, R.id.tv_storage_use)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.tv_storage_use
            )))

        val viewMoreFulScannedTop = ViewBindings.findChildViewById<View>(fullScannedTop, R.id.view_more)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.view_more
            )))
        val viewRecommendedFulScannedTop = ViewBindings.findChildViewById<View>(fullScannedTop, R.id.view_recommended)
            ?: throw NullPointerException("Missing required view with ID: ".plus(fullScannedTop.resources.getResourceName(
                R.id.view_recommended
            )))
        val fulScannedTop = FullScannedTopBinding(
            rlScannedFulScannedTop,
            clScanProFulScannedTop,
            flMoreFulScannedTop,
            flRecommendedFulScannedTop,
            llTopScannedFulScannedTop,
            pbScanFulScannedTop,
            rlScannedFulScannedTop,
            tvJunkScannedSizeFulScannedTop,
            tvJunkScannedUnitFulScannedTop,
            tvMoreFulScannedTop,
            tvRecommendedFulScannedTop,
            tvStorageUseFulScannedTop,
            viewMoreFulScannedTop,
            viewRecommendedFulScannedTop
        )

        // The included card goes through the generated SizeCardBinding.bind, which does its own
        // child lookups and throws if they fail.
        val included = ViewBindings.findChildViewById<View>(view, R.id.included)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.included
            )))
        val talk2Billing = SizeCardBinding.bind(included)

        // Each of the seven categories has a pro/ok icon pair. swapIcons exchanges them during the
        // scan when updateProgress reports progress.
        val ivApkOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_apk_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_apk_ok
            )))

        val ivApkPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_apk_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_apk_pro
            )))

        val ivAudioOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_audio_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_audio_ok
            )))

        val ivAudioPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_audio_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_audio_pro
            )))

        val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_bg
            )))

        val ivBlurredOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_blurred_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_blurred_ok
            )))

        val ivBlurredPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_blurred_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_blurred_pro
            )))

        val ivDownloadOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_download_ok
            )))

        val ivDownloadPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_download_pro
            )))

        val ivEmptyOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_empty_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_empty_ok
            )))

        val ivEmptyPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_empty_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_empty_pro
            )))

        val ivScreenOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_screen_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_screen_ok
            )))

        val ivScreenPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_screen_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_screen_pro
            )))

        val ivVideoOk = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_video_ok
            )))

        val ivVideoPro = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_pro)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.iv_video_pro
            )))

        val llApkItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_apk_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_apk_item
            )))

        val llAudioItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_audio_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_audio_item
            )))

        val llBlurredItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_blurred_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_blurred_item
            )))

        val llDownloadItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_download_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_download_item
            )))

        val llEmptyItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_empty_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_empty_item
            )))

        // The scanning layout, held as llAlsaLorScan; startScan hides it when it switches to
        // results.
        val llAlsaLorScan = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_full_clean_scan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_full_clean_scan
            )))

        val llScreenItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_screen_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_screen_item
            )))

        val llVideoItem = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_video_item)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.ll_video_item
            )))

        val lottieCleanClick = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.lottie_clean_click
            )))

        val preview = ViewBindings.findChildViewById<ImageView>(view, R.id.preview)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.preview
            )))

        // The overlay that handleBack and the tap listener in startScan close before any other
        // back handling.
        val previewContain = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.preview_contain)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.preview_contain
            )))

        // The results container that startScan makes visible.
        val rlScanned = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_scanned)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.rl_scanned
            )))

        val screenShotsView = ViewBindings.findChildViewById<View>(view, R.id.screen_shots_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.screen_shots_view
            )))
        val screenShotsBinding: FullListBinding = FullListBinding.bind(screenShotsView)

        val toolbarClean = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar_clean)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.toolbar_clean
            )))

        // The clean button label that updateCleanButton rewrites, either with or without the
        // selected size.
        val tvMireRia = ViewBindings.findChildViewById<TextView>(view, R.id.tv_junk_clean)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.tv_junk_clean
            )))

        val videoFilesView = ViewBindings.findChildViewById<View>(view, R.id.video_files_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.video_files_view
            )))
        val videoFilesBinding: FullListBinding = FullListBinding.bind(videoFilesView)

        val viewDivApk = ViewBindings.findChildViewById<View>(view, R.id.view_div_apk)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.view_div_apk
            )))

        val viewDivAudio = ViewBindings.findChildViewById<View>(view, R.id.view_div_audio)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.view_div_audio
            )))

        val viewDivBlur = ViewBindings.findChildViewById<View>(view, R.id.view_div_blur)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.view_div_blur
            )))

        val viewDivDownload = ViewBindings.findChildViewById<View>(view, R.id.view_div_download)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.view_div_download
            )))

        val viewDivScreen = ViewBindings.findChildViewById<View>(view, R.id.view_div_screen)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.view_div_screen
            )))

        // The inflated root is cast to RelativeLayout; it is both the binding root and the view
        // returned to the fragment manager.
        val viewClick = view as RelativeLayout

        // Views are passed positionally in MainHomeBinding's constructor order. The rest of the
        // fragment reaches them by those field names, for example llAlsaLorScan for
        // ll_full_clean_scan and tvMireRia for tv_junk_clean.
        val alsaLorDto = MainHomeBinding(
            viewClick,
            apkFilesBinding,
            audioFilesBinding,
            blurredImagesBinding,
            downloadFilesBinding,
            emptyDirsBinding,
            fullBtnView,
            fulCleanScanTop,
            fulScannedTop,
            talk2Billing,
            ivApkOk,
            ivApkPro,
            ivAudioOk,
            ivAudioPro,
            ivBg,
            ivBlurredOk,
            ivBlurredPro,
            ivDownloadOk,
            ivDownloadPro,
            ivEmptyOk,
            ivEmptyPro,
            ivScreenOk,
            ivScreenPro,
            ivVideoOk,
            ivVideoPro,
            llApkItem,
            llAudioItem,
            llBlurredItem,
            llDownloadItem,
            llEmptyItem,
            llAlsaLorScan,
            llScreenItem,
            llVideoItem,
            lottieCleanClick,
            preview,
            previewContain,
            rlScanned,
            screenShotsBinding,
            toolbarClean,
            tvMireRia,
            videoFilesBinding,
            viewDivApk,
            viewDivAudio,
            viewDivBlur,
            viewDivDownload,
            viewDivScreen
        )
        // Assigned only after every lookup succeeds, so a failed lookup leaves binding null rather
        // than partly built.
        binding = alsaLorDto
        return viewClick
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, pending callbacks such as updateProgress, updateCleanButton and startScan's
        // resumed block find null and skip their view work.
        binding = null
        // Raised on every view destruction, including recreation after a configuration change.
        AppFlags.homeNeedsRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step flags are reset each time the view is created. fourthStepDone ends up true
        // because the later assignment wins.
        AppFlags.firstStepDone = false
        AppFlags.secondStepDone = false
        AppFlags.thirdStepDone = false
        AppFlags.fourthStepDone = false
        AppFlags.fourthStepDone = true
        // resumeScanned lives on the fragment instance, not the view, so a recreated view goes
        // straight to results. Otherwise the scan coroutine starts once resumed, in
        // lifecycleScope, which follows the fragment rather than its view.
        if (resumeScanned) {
            startScan()
        } else {
            // run(this) gives AlsaLorScanCoroutine the launched coroutine's own scope; this
            // fragment is passed to its constructor.
            lifecycleScope.launchWhenResumed { AlsaLorScanCoroutine(this@AlsaLorScanFragment).run(this) }
        }
        // Title and back button are set after the scan-or-results choice. startScan's view work is
        // itself deferred until resume, so this order does not change what it sees.
        binding?.toolbarClean?.title = getString(R.string.title_full_clean)
        binding?.toolbarClean?.backBtn?.setOnClickListener {
            handleBack()
        }
        // The Lazy is forced at once through value, so BackPressHandlerFactory runs on each
        // onViewCreated. The callback is registered with viewLifecycleOwner, so it is removed with
        // the view and re-added for a recreated one.
        val onBackPressed: Lazy<OnBackPressedCallback> = lazy(BackPressHandlerFactory(this))
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressed.value)
    }

    /**
     * Called by the toolbar back button. Back handling has a priority order: a visible preview
     * overlay is closed first and consumes the press; only otherwise is the cached permission
     * sheet shown.
     */
    fun handleBack() {
        val currentBinding = binding
        if (currentBinding != null && currentBinding.previewContain.getVisibility() == View.VISIBLE) {
            currentBinding.previewContain.setVisibility(View.GONE)
            return
        }
        // showSafely uses parentFragmentManager, and vipDialog.value returns the same dialog
        // instance every time.
        vipDialog.value.showSafely(parentFragmentManager)
    }
}
