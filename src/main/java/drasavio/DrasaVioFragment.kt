/*
 * Shows two apk lists from the activity-scoped SharedViewModel in an expandable list, lets the
 * user check items and keeps a delete button, its title and the pending cleaning size in step with
 * what is checked. When apkPairLive emits, the observer loads both lists into the adapter under
 * fixed group keys, expands every group and recomputes the summary. Each check toggle and each
 * finished clean calls updateSummary again, which writes the checked byte total into the lazily
 * built CleaningDialog. An empty or null emission shows one of two fallback layouts, chosen by the
 * storage permission check.
 */
package drasavio

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.dialog.CleaningDialog
import app.dialog.LargeFilesDeleteDialog
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.monitor2.ApkExpandableAdapter
import app.monitor2.ApkItem
import app.ui.binding.ExpandableListBinding
import app.util.Analytics
import app.util.AppUtils
import app.util.playLottieDefault
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.io.File

class DrasaVioFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views returns
     * early or uses safe calls while it is null.
     */
    var binding: ExpandableListBinding? = null
    val viewModel: SharedViewModel by activityViewModels()
    /**
     * Cancelled in onDestroy, so it lives until the fragment itself is destroyed, not just its
     * view.
     */
    val scope = MainScope()

    /**
     * Built on first access; wiring onCheckChanged means every check toggle recomputes the summary
     * from all children.
     */
    val adapter: ApkExpandableAdapter by lazy {
        ApkExpandableAdapter(host = this).apply {
            onCheckChanged = ApkListRefresher(task = this@DrasaVioFragment, controller = this)
        }
    }

    /**
     * Confirm goes to ConfirmClickHandler; cancel only logs an event and dismisses, deleting
     * nothing.
     */
    val deleteDialog: LargeFilesDeleteDialog by lazy {
        LargeFilesDeleteDialog().apply {
            onDeleteConfirmed = ConfirmClickHandler(fragment = this@DrasaVioFragment)
            onCancelClicked = PopupLogger
        }
    }

    /**
     * Created lazily, so the first call to updateSummary also constructs it.
     */
    val cleanTask: CleaningDialog by lazy {
        CleaningDialog().apply {
            // Set when cleanTask is first used; updateSummary keeps it in step with totalSize.
            cleanedSize = totalSize
            onCleaned = DeleteCompleteHandler(task = this@DrasaVioFragment)
        }
    }

    var hostFragmentManager: FragmentManager? = null
    /**
     * Bytes of the currently checked items; reset to 0 whenever nothing is checked.
     */
    private var totalSize = 0L

    companion object {
        const val DEFAULT_VALUE5 = 0
    }

    /**
     * Depth-first: directories recurse, everything else goes to action. A folder holding a.apk and
     * sub/b.apk calls action twice. A directory whose listFiles returns null is skipped, while a
     * path that is not a directory, even a missing one, is passed to action.
     */
    fun walkFiles(directory: File, action: (File) -> Unit) {
        if (directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                walkFiles(directory = file, action = action)
            }
        } else {
            action(directory)
        }
    }

    /**
     * Without a binding it returns before touching cleanTask, so the dialog size is only updated
     * while the view exists.
     */
    fun updateSummary(data: List<ApkItem>) {
        val b = binding ?: return
        // An empty list also counts as nothing checked.
        when (data.none { it.isChecked }) {
            true -> {
                b.imageA.isEnabled = false
                b.titleText.text = getString(R.string.app_monitor_apk_delete_disable)
                b.animB.cancelAnimation()
                b.animB.visibility = View.GONE
                totalSize = 0L
            }

            false -> {
                b.imageA.isEnabled = true
                // Example: checked items of 1000 and 2500 bytes give 3500, which is formatted into
                // the title and stored in totalSize.
                val selectedBytes = data.filter { it.isChecked }.sumOf { it.data.size }
                totalSize = selectedBytes
                val storageName = AppUtils.formatSize(selectedBytes).toString()
                b.titleText.text = getString(R.string.app_monitor_apk_delete_enable, storageName)
                b.animB.playLottieDefault("home_btn_bg.json")
                b.animB.visibility = View.VISIBLE
            }
        }
        // Keeps the cleaning dialog's reported size equal to the current selection.
        cleanTask.cleanedSize = totalSize
    }

    fun showLoading() {
        val b = binding ?: return
        b.frameLayout.visibility = View.GONE
        b.expandList.visibility = View.GONE
        b.layoutA.visibility = View.GONE
        b.layoutB.visibility = View.VISIBLE
    }

    fun showNoData() {
        val b = binding ?: return
        b.frameLayout.visibility = View.GONE
        b.expandList.visibility = View.GONE
        b.layoutB.visibility = View.GONE
        b.layoutA.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_monitor_apks, container, false)

        // Looks up a child view and fails with the id of the first one that is missing.
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional, so their order must match the ExpandableListBinding
        // constructor; a missing id throws before binding is assigned.
        val binding = ExpandableListBinding(
            view as RelativeLayout,
            findRequired<ExpandableListView>(R.id.expandable_list_view),
            findRequired<FrameLayout>(R.id.fl_btn),
            findRequired<ImageView>(R.id.iv_bg),
            findRequired<ImageView>(R.id.iv_tips_close),
            findRequired<LottieAnimationView>(R.id.loading),
            findRequired<LottieAnimationView>(R.id.lottie_clean_click),
            findRequired<LinearLayout>(R.id.no_data_view),
            findRequired<LinearLayout>(R.id.no_perm_view),
            findRequired<Button>(R.id.require_btn),
            findRequired<LinearLayout>(R.id.tips_ll),
            findRequired<TextView>(R.id.tv_clean)
        )
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostFragmentManager = parentFragmentManager
        binding?.let { binding ->
            binding.expandList.setAdapter(adapter)
            binding.frameLayout.setOnClickListener(SwitchClickListener(this, 0))
            // Closing the tips slides the tips row up by its own height.
            binding.imageB.setOnClickListener {
                val tips = binding.footerLayout
                // With a tips row 120 px high, the top margin runs from 0 to -120 over 300 ms.
                val animator = ValueAnimator.ofInt(0, -tips.height)
                animator.addUpdateListener(MarginAnimatorListener(tips.layoutParams as ViewGroup.MarginLayoutParams, tips))
                animator.duration = 300
                animator.start()
            }
            binding.button.setOnClickListener(PairClickListener(this, binding, 0))
            // Android 11 and later need all-files access; older versions check the write-storage
            // permission.
            val hasPermission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
                    App.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            // The animation plays until the first live-data emission hides it.
            if (hasPermission) {
                binding.animA?.visibility = View.VISIBLE
                binding.animA?.playAnimation()
            } else {
                Analytics.logEvent2("AM_APK_NOPERM")
                showLoading()
            }
        }
        // Each emission first stops and hides the waiting animation, whatever it contains.
        viewModel.apkPairLive.observe(viewLifecycleOwner) { pair ->
            binding?.animA?.visibility = View.GONE
            binding?.animA?.cancelAnimation()
            // Data is shown if either list has items; one empty group is still loaded.
            if (pair != null && (pair.first.isNotEmpty() || pair.second.isNotEmpty())) {
                binding?.apply {
                    frameLayout.visibility = View.VISIBLE
                    expandList.visibility = View.VISIBLE
                    layoutA.visibility = View.GONE
                    layoutB.visibility = View.GONE
                }
                // Copies are handed to the adapter, so later changes to its lists do not touch the
                // view model's data.
                val installedList = pair.first.toMutableList()
                val appInstalledList = pair.second.toMutableList()
                // Group keys the adapter uses for its two apk lists.
                adapter.childrenMap.clear()
                adapter.childrenMap.put(10001, installedList)
                adapter.childrenMap.put(10002, appInstalledList)
                // Expands every group the adapter now reports, with animation.
                for (index in 0..<adapter.groupCount) {
                    binding?.expandList?.expandGroup(index, true)
                }
                binding?.expandList?.smoothScrollToPosition(0)
                adapter.notifyDataSetChanged()
                // Recomputed after the new data so the button and cleaning size match the fresh
                // lists.
                updateSummary(data = adapter.getAllChildren())
            } else {
                // Same storage check as above, inverted.
                val deniedPermission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) !Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
                        App.getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                // No permission shows the same layout as the early denied path; otherwise the scan
                // simply found nothing.
                if (deniedPermission) {
                    showLoading()
                } else {
                    Analytics.logEvent2("AM_APK_NULL")
                    showNoData()
                }
            }
        }
    }
}
