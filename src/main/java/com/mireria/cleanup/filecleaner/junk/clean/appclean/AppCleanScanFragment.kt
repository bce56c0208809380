/*
 * Runs a storage scan over one of three folder sets, chosen by the SCAN_TYPE argument, while a
 * timed progress animation plays, then opens the results screen. Once the fragment is resumed, it
 * labels the view for the scan type and checks or requests storage access. With access, a
 * deep-scan job fills the activity-scoped SharedViewModel and a separate animation job drives the
 * progress bar. The two jobs share only collectedPaths, whose last entry the animation shows, and
 * both are joined before the permission sheet is shown and navigation proceeds. Without access the
 * fragment pops back to the main screen.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appclean

import androidx.lifecycle.lifecycleScope
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView
import com.opensource.svgaplayer.SVGAImageView
import app.util.AppFlags
import app.util.NavControllerUtils
import app.ui.binding.ScanPageBinding2
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.junk.scan.BaseFragment
import app.clean.files.FileType
import app.junk.scan.SharedViewModel
import app.junk.scan.SizeDescComparator
import app.util.Analytics
import app.util.StoragePaths
import app.util.animateBlueToYellow
import app.util.animateYellowToOrange
import app.util.navigateSafely
import app.util.playLottieDefault
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import java.io.File
import java.util.Collections

class AppCleanScanFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a null check,
     * so a callback that runs after the view is gone does nothing.
     */
    private var binding: ScanPageBinding2? = null
    /**
     * The values 0, 1 and 2 choose the folder set, the analytics names and the title. Any other
     * value matches no branch, so no folders are scanned and no title is set.
     */
    private var scanType = 0
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Synchronized because the IO scan coroutine appends to it while the animation job reads its
     * last element.
     */
    private val collectedPaths: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Both flags start true and each is cleared the first time its threshold is passed, so each
     * colour transition runs at most once per fragment instance.
     */
    private var showMidTip = true
    private var showHighTip = true

    /**
     * Built on first use and then reused, so the back handler and the scan flow show the same
     * sheet instance.
     */
    private val permissionSheet: PermissionSheetDialog by lazy {
        PermissionSheetDialog().apply {
            isCancelable = true
            onResult = AppCleanScanActionHandler(this@AppCleanScanFragment)
        }
    }


    /**
     * Logs an event keyed by scanType (no event for other values) before showing the sheet.
     */
    fun showPermissionSheet() {
        when(scanType){
            0 -> Analytics.logEvent2("TT_SCAN_RT")
            1 -> Analytics.logEvent2("WA_SCAN_RT")
            2 -> Analytics.logEvent2("FB_SCAN_RT")
        }
        permissionSheet.showSafely(parentFragmentManager)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_app_clean_scan, container, false)
        // Bind every required child view; a missing one aborts with its resource name
        var id = R.id.ad_loading_layout
        val adLoadingLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (adLoadingLayout != null) {
            id = R.id.ad_loading_svga_iv
            val adLoadingSvgaIv = ViewBindings.findChildViewById<SVGAImageView>(view, id)
            if (adLoadingSvgaIv != null) {
                id = R.id.cl_anim
                val clAnim = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (clAnim != null) {
                    id = R.id.lottie_view
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (lottieView != null) {
                        id = R.id.scan_view
                        val scanView = ViewBindings.findChildViewById<ScanView>(view, id)
                        if (scanView != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id)
                            if (toolbar != null) {
                                // The layout's root must be a LinearLayout; any other root type
                                // throws ClassCastException here.
                                val root = view as LinearLayout
                                binding = ScanPageBinding2(root, adLoadingLayout, adLoadingSvgaIv, clAnim, lottieView, scanView, toolbar)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    

    override fun onDestroyView() {
        super.onDestroyView()
        // The scan coroutine belongs to the fragment's lifecycleScope, not the view's, so it can
        // outlive the view; its binding?.let blocks then skip.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to 0 both when the key is missing and when there are no arguments.
        scanType = arguments?.getInt("SCAN_TYPE", 0) ?: 0
        // Goes through the dispatcher, so the press reaches the callback below instead of popping
        // the screen directly.
        binding?.toolbar?.backBtn?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The callback is enabled from creation and tied to viewLifecycleOwner, so while the view
        // exists a back press opens the permission sheet rather than leaving.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showPermissionSheet()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)


        // The block starts only once the fragment is resumed and is suspended while it is not, so
        // the view setup and scan begin with the screen visible.
        lifecycleScope.launchWhenResumed {
            binding?.let {
                it.loadingAnim.playLottieDefault("junk_scan.json")
                when(scanType){
                    0 -> {
                        Analytics.logEvent2("TT_SCAN_PAGE")
                        it.scanView.tipsTv.text = getString(R.string.tk_scan)
                        it.toolbar.title = getString(R.string.home_title_tiktok_cleaning).replace("\n"," ")
                    }
                    1 -> {
                        Analytics.logEvent2("WA_SCAN_PAGE")
                        it.scanView.tipsTv.text = getString(R.string.wa_scan)
                        it.toolbar.title = getString(R.string.home_title_whatsapp_cleaning).replace("\n"," ")
                    }
                    2 -> {
                        Analytics.logEvent2("FB_SCAN_PAGE")
                        it.scanView.tipsTv.text = getString(R.string.fb_scan)
                        it.toolbar.title = getString(R.string.home_title_fb_cleaning).replace("\n"," ")
                    }
                }
            }

            // From Android 11 (API 30) all-files access is checked; earlier versions check the
            // write permission.
            val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    App.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            // Short-circuits: when access is already granted nothing is requested. Otherwise both
            // the request and the wait must return true to scan.
            if (isGranted || (parentFragmentManager.requestPermissionSuspend() && awaitStoragePermission())) {
                AppFlags.scanStarted = true
                val deepScanJob = launch(Dispatchers.IO) {
                    try {
                        val viewModel = sharedViewModel
                        // The view model is shared across the activity, so the totals and lists
                        // are reset first to keep a repeated scan from adding to old results.
                        viewModel.totalSize = 0L
                        viewModel.junkFiles.clear()
                        viewModel.imageFiles.clear()
                        viewModel.videoFiles.clear()
                        viewModel.documentFiles.clear()
                        viewModel.audioFiles.clear()
                        viewModel.otherFiles.clear()
                        val dirs = Collections.synchronizedList(ArrayList<String>())
                        // Stays empty for type 1 and for unknown types, which skips the cache step
                        // below.
                        var androidDataPath = ""

                        when (scanType) {
                            0 -> {
                                dirs.add(StoragePaths.bytedancePath)
                                dirs.add(StoragePaths.byteDownloadPath)
                                androidDataPath = StoragePaths.androidDataPath + "com.zhiliaoapp.musically" + File.separator + "cache"
                            }
                            1 -> {
                                dirs.add(StoragePaths.whatsAppMediaPath)
                                dirs.add(StoragePaths.whatsAppPath)
                            }
                            2 -> {
                                dirs.add(StoragePaths.facebookPath)
                                dirs.add(StoragePaths.facebookPicturesPath)
                                dirs.add(StoragePaths.facebookDcimPath)
                                androidDataPath = StoragePaths.androidDataPath + "com.facebook.katana" + File.separator + "cache"
                            }
                        }



                        for (path in dirs) {
                            val dir = File(path)
                            // Folders that do not exist are skipped. The Android/data cache folder
                            // below is passed without this check.
                            if (dir.exists()) {
                                viewModel.collectFiles(dir,viewModel.junkFiles, false) { fullPath ->
                                    collectedPaths.add(fullPath)
                                }
                            }
                        }
                        
                        // The app's cache under Android/data is collected with the flag set
                        if (androidDataPath.isNotEmpty()) {
                             val dataDir = File(androidDataPath)
                             viewModel.collectFiles(dataDir,viewModel.junkFiles, true) { fullPath ->
                                 collectedPaths.add(fullPath)
                             }
                        }

                        // The WhatsApp folder lies inside the com.whatsapp folder also scanned, so a
                        // file collected twice is kept once.
                        val uniqueFiles = viewModel.junkFiles.distinctBy { it.path }
                        // distinctBy keeps the first entry for each path in collection order. The
                        // list is cleared and refilled in place, so the view model keeps the same
                        // list object.
                        viewModel.junkFiles.clear()
                        viewModel.junkFiles.addAll(uniqueFiles)
                        // Sorted after de-duplication. The type lists below are filled in this
                        // order, so each one keeps the SizeDescComparator order.
                        viewModel.junkFiles.sortWith(Comparator(SizeDescComparator))
                        // Images and videos get their own sections; documents and the app's
                        // cache files are shown together as files.
                        viewModel.junkFiles.forEach { junk ->
                            when (junk.type) {
                                // Types not listed get no section list but still count toward
                                // totalSize.
                                FileType.IMAGE -> viewModel.imageFiles.add(junk)
                                FileType.VIDEO -> viewModel.videoFiles.add(junk)
                                FileType.DOCUMENT -> viewModel.otherFiles.add(junk)
                                FileType.OTHER -> viewModel.otherFiles.add(junk)
                                else -> {}
                            }
                        }
                        // Summed over the de-duplicated list; for example, two files of 100 and
                        // 250 bytes give 350.
                        viewModel.totalSize = viewModel.junkFiles.sumOf { it.size }
                    } catch (e: Exception) {
                        // Any exception ends the scan with whatever was collected so far; the flow
                        // below still joins and navigates.
                        e.printStackTrace()
                    }
                }

                // Runs independently of the scan: 100 steps of 20 ms take at least about two
                // seconds however fast the scan ends. Since both jobs are joined, the wait is the
                // longer of the two.
                val animationJob = launch(Dispatchers.IO) {
                    updateScannedCount { path, current, total ->
                        val scaleSize = (1.0f * current / total * 1000).toInt()
                        // scaleSize maps the step to 0–1000. For example, step 34 of 100 gives
                        // 340, shown as 34%, which is past the 330 mark.
                        binding?.let {
                                it.scanView.pathName.text = path
                                it.scanView.progressBar.setProgress(scaleSize)
                                // Integer division turns 340 into 34; the final step gives 1000,
                                // shown as 100%.
                                it.scanView.proTv.text = ((scaleSize ) / 10).toString()+ "%"

                            // The higher threshold is checked first. Steps move by 10, so 330 is
                            // first passed at step 34 (340) and 660 at step 67 (670), each on a
                            // separate step.
                            when{
                                (scaleSize > 660) ->{
                                    if(showHighTip){
                                        showHighTip = false
                                        // Receives the current binding so the colour change
                                        // applies to this view.
                                        this@AppCleanScanFragment.animateYellowToOrange(1200L, BackgroundColorApplier(it))
                                    }
                                }
                                (scaleSize > 330) ->{
                                    if(showMidTip){
                                        showMidTip = false
                                        // Starts the first colour stage; the orange stage follows
                                        // once the 660 mark is passed.
                                        this@AppCleanScanFragment.animateBlueToYellow(1200L, BackgroundColorUpdater(it))
                                    }
                                }
                            }
                        }
                    }
                }
                deepScanJob.join() // Wait for deep scan to complete
                // Both joins must return before the sheet is shown, so the results screen never
                // opens while the scan is still filling the view model.
                animationJob.join()
 

                // Navigation waits until these calls return.
                permissionSheet.showAndAwait()

                permissionSheet.showAndAwait()
                // scanType is passed on so the results screen shows the same type. Nothing happens
                // if no NavController is found.
                NavControllerUtils.findNavControllerOrNull(this@AppCleanScanFragment)?.navigateSafely(R.id.action_AppCleanScanFragment_to_AppCleanScannedFragment, bundleOf("SCAN_TYPE" to scanType))
            } else {
                // Pops back to MainFragment and keeps it (not inclusive), returning to the main
                // screen without scan results.
                NavControllerUtils.findNavControllerOrNull(this@AppCleanScanFragment)?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }

    // Reports scan progress as (path, current, total) on the main thread
    private suspend fun updateScannedCount(onProgress: (String, Int, Int) -> Unit) = coroutineScope {
        // The step count is fixed and does not follow the scan's real progress.
        val total = 100
        for (current in 1..total) {
            // This is an empty string until the scan has collected its first path.
            val path = collectedPaths.lastOrNull().orEmpty()
            // Each callback touches views, so it switches to Main for every step. The delay runs
            // back on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                onProgress(path, current, total)
            }
            delay(20L)
        }
    }
}
