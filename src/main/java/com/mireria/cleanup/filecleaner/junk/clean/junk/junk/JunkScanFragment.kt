/*
 * Scans for junk and then lists it for the user to check and clean. Once storage access is
 * granted, startScan animates the scanning panel and polls JunkManager's progress while
 * GetJunkCoroutine runs with the shared view model; afterwards the panel gives way to a list fed
 * from junkListLiveData. junkItems holds what the list shows, while JunkRepository.items holds all
 * the junk found: group rows are drawn from it and the clean size is summed over it.
 * CleanFlags.isScanned is the flag shared with the file walks.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.junk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.MainClickListener
import app.dialog.PermissionSheetDialog
import app.dialog.SettingsClickListener
import app.junk.HideViewRunnable
import app.junk.ItemCheckedChangeHandler
import app.junk.ItemTypeCheckHandler
import app.junk.JunkAdapter
import app.junk.JunkAdapterProvider
import app.junk.JunkInfo
import app.junk.JunkManager
import app.junk.JunkNotGroupedFilter
import app.junk.JunkRepository
import app.junk.SameTypeUncheckedFilter
import app.junk.ScanFragmentRefresher
import app.junk.ScanResultFilter
import app.junk.StoragePermissionRequestHandler
import app.junk.itemAnimCoroutine
import app.junk.scan.BaseFragment
import app.junk.scan.CleanFlags
import app.junk.scan.GetJunkCoroutine
import app.junk.scan.SharedViewModel
import app.junk.startItemAnimCoroutine
import app.junk.startItemAnimDelayedCoroutine
import app.ui.binding.JunkScanBinding
import app.util.AppUtils
import app.util.playLottieDefault
import app.util.showPermissionDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ClassName      : JunkScanFragment
 * Description    : 垃圾扫描页：扫描应用缓存、APK/临时/日志文件和广告缓存，分组列出，勾选后清理
 */
class JunkScanFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that runs later reads it with ?:
     * return and does nothing once the view is gone.
     */
    var binding: JunkScanBinding? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share it; the scan runs with
     * it and the result list comes from its junkListLiveData.
     */
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * The rows the list shows: the size header, the group titles and the rows of opened groups.
     */
    val junkItems = arrayListOf<JunkInfo>()

    var junkAdapter: JunkAdapter? = null

    /**
     * True from the permission-granted start in onViewCreated until the collection ends;
     * onDestroyView checks it to stop a running walk.
     */
    var scanning = false

    var scanStartTime = 0L

    /**
     * Back (toolbar or key) asks before leaving only once the scan has started.
     */
    @JvmField
    var enabled = false

    /**
     * 返回弹窗: 1 关闭，2 确认离开
     */
    private val backDialog = PermissionSheetDialog().apply {
        // Any action other than 1 or 2 is ignored.
        onResult = { dlg, action ->
            when (action) {
                1 -> dlg.dismissSafely()
                // Launched in the fragment's lifecycleScope, not the view's, so it goes on after
                // the view is destroyed.
                2 -> this@JunkScanFragment.lifecycleScope.launch { BackDialogScanCoroutine(dlg) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = JunkScanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.toolbar.title = getString(R.string.title_junk_clean)
        b.toolbar.backBtn.setOnClickListener(SettingsClickListener(this, 2))
        b.cleanBtn.setOnClickListener(MainClickListener(this, 2))
        // The callback is registered enabled and never turned off here, so before the scan starts
        // a back press is consumed and the screen stays; it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (enabled) showExitDialog()
                }
            }
        )

        val adapter = JunkAdapterProvider(this).invoke()
        junkAdapter = adapter
        adapter.onChildCheckChanged = ItemCheckedChangeHandler(adapter, this)
        adapter.onGroupCheckChanged = ItemTypeCheckHandler(this, adapter)
        // A group title opens or closes its group: its rows go in right below it, or out again.
        adapter.onItemClick = { junk, position ->
            junk.isExpand = !junk.isExpand
            if (junk.isExpand) {
                // Rows go in from position + 1, right after their title: a title at index 3 gets
                // its rows from index 4 on. The same filter picks the rows taken out on close.
                junkItems.addAll(position + 1, JunkRepository.items.filter(SameTypeUncheckedFilter(junk)))
            } else {
                junkItems.removeAll(SameTypeUncheckedFilter(junk))
            }
            adapter.notifyDataSetChanged()
            ScanFragmentRefresher(this).invoke()
        }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter

        // Without the grant no scan starts here; the request handler gets this fragment.
        if (hasStoragePermission()) {
            scanning = true
            scanStartTime = System.currentTimeMillis()
            startScan()
        } else {
            showPermissionDialog(StoragePermissionRequestHandler(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving during the scan stops the file walks at their next entry.
        if (scanning) CleanFlags.isScanned = true
        binding = null
    }

    /**
     * Runs the junk scan: the panel animates while GetJunkCoroutine collects the junk, then the
     * panel gives way to the grouped list.
     */
    fun startScan() {
        enabled = true
        // Cleared first: a view left mid-scan sets it true, and while it is true the walks stop at
        // their next entry.
        CleanFlags.isScanned = false
        val b = binding ?: return
        b.scanningLayout.lottieView.playLottieDefault("junk_scan.json")
        b.scanningLayout.scanView.tipsTv.text = getString(R.string.scanning_junk)
        // The animations run in the view's scope, so they end when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { startItemAnimCoroutine(b) }
        viewLifecycleOwner.lifecycleScope.launch { startItemAnimDelayedCoroutine(b) }
        viewLifecycleOwner.lifecycleScope.launch { itemAnimCoroutine(b.scanningLayout) }
        viewLifecycleOwner.lifecycleScope.launch {
            // A child of this coroutine, polling every 100 ms until it is cancelled once the
            // collection returns.
            val progressJob = launch {
                while (isActive) {
                    // Both paced passes report 0..1000.
                    val progress = (JunkManager.cacheProgress + JunkManager.adsProgress) / 2
                    // For example cache 1000 and ads 500 give 750, shown as 75%; integer division
                    // drops the remainder.
                    b.scanningLayout.scanView.progressBar.progress = progress
                    b.scanningLayout.scanView.proTv.text = "${progress / 10}%"
                    // The walk adds to the collected folders meanwhile, so a failed pick just
                    // keeps the last path shown.
                    runCatching { JunkManager.pickRandomDirPath() }.getOrNull()?.let {
                        b.scanningLayout.scanView.pathName.text = it
                    }
                    delay(100L)
                }
            }
            GetJunkCoroutine(viewModel).invoke()
            progressJob.cancel()
            scanning = false
            // Set to the end by hand, since the last polled average may be below 1000.
            b.scanningLayout.scanView.progressBar.progress = 1000
            val hidden = Ref.BooleanRef()
            // The hide is queued on the main thread, while the result layout shows at once.
            b.root.post(HideViewRunnable(b, hidden))
            b.resultLayout.visibility = View.VISIBLE
            // Registered only after the collection finishes and tied to the view, so updates stop
            // when the view is destroyed.
            viewModel.junkListLiveData.observe(viewLifecycleOwner, Observer(ScanResultFilter(this@JunkScanFragment)))
        }
    }

    fun showExitDialog() {
        backDialog.showSafely(parentFragmentManager)
    }

    private fun hasStoragePermission(): Boolean {
        // On Android 11 and later all-files access is checked; below it, the write-storage
        // permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        const val defaultCode = 0

        /**
         * The clean button shows the size of the checked junk and works only when there is some.
         */
        @JvmStatic
        fun updateCleanButton(fragment: JunkScanFragment) {
            val b = fragment.binding ?: return
            // Summed over JunkRepository.items, not junkItems, so checked rows of closed groups
            // still count; with nothing checked the size is 0 and the button is disabled.
            val size = JunkRepository.items.filter { it.isChecked }.filter(JunkNotGroupedFilter).sumOf { it.size }
            b.cleanBtn.isEnabled = size > 0
            b.cleanBtn.text = fragment.getString(
                R.string.junk_clean_btn_size,
                AppUtils.formatSize(size).toString()
            )
        }
    }
}
