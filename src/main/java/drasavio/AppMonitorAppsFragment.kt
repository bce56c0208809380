/*
 * Shows the apps from the shared activity view model as a selectable list with a footer action
 * button, or an empty-state view when the list is null or empty. onCreateView builds the binding
 * by hand, onViewCreated sets up the RecyclerView and observes appUiLive, and bindSelection
 * updates the footer from the checked items. When needsRefresh is set to true before the fragment
 * resumes, onResume reloads the list under a loading dialog. It then compares list sizes to report
 * an uninstall. All view access goes through the nullable binding, which exists only from
 * onCreateView to onDestroyView.
 */
package drasavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.decoration.FastScroller
import app.dialog.UninstallDialog
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.monitor2.AppListAdapter
import app.monitor2.AppUiModel
import app.ui.binding.MainListScreenBinding
import app.util.Analytics
import app.util.AppUtils
import app.util.getUsageAccessState
import app.util.playLottieDefault
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppMonitorAppsFragment : BaseFragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set only when every required child view is found in onCreateView, and cleared in
     * onDestroyView. The binding?. calls below do nothing outside that window.
     */
    private var binding: MainListScreenBinding? = null

    private val viewModel: SharedViewModel by activityViewModels()

    /**
     * Tied to the fragment rather than its view: it is cancelled only in onDestroy, which also
     * stops a refresh still running from onResume.
     */
    private val scope = MainScope()

    // 为true时在onResume中刷新列表
    @JvmField var needsRefresh = false

    /**
     * Created on first access and kept when the view is recreated. Both its selection callback and
     * the list-commit callback in the observer are a ListRefreshAction for this fragment and
     * adapter.
     */
    val adapter by lazy {
        AppListAdapter(this).apply {
            onSelectionChanged = ListRefreshAction(this@AppMonitorAppsFragment, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_app_monitor_apps, container, false)
        // 逐个查找必需的子View，缺失时记录其ID
        var missingId = R.id.fl_btn
        // run is inline, so return@run leaves only the block at the first missing view, while the
        // plain return inside it leaves onCreateView. After an early exit, missingId still holds
        // the id that was not found.
        run {
            val frameContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@run
            missingId = R.id.iv_bg
            val footerBackground = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run
            missingId = R.id.lottie_clean_click
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, missingId) ?: return@run
            missingId = R.id.name_tv
            val titleText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            missingId = R.id.no_data_view
            val listContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            missingId = R.id.total_rl
            val statsContainer = ViewBindings.findChildViewById<RelativeLayout>(rootView, missingId) ?: return@run
            missingId = R.id.tv_clean
            val footerText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run
            // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
            binding = MainListScreenBinding(
                rootView as RelativeLayout,
                frameContainer,
                footerBackground,
                animationView,
                titleText,
                listContainer,
                recyclerView,
                statsContainer,
                footerText
            )
            return rootView
        }
        // Reached only when a lookup failed, so the message names the resource of the missing
        // view.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Cleared before launching, so another onResume during the reload does not start a
            // second one.
            needsRefresh = false
            scope.launch {
                val fragmentManager = parentFragmentManager
                // Showing a dialog fragment can throw once the fragment manager has saved its
                // state, so failures are only logged and the reload goes on without the dialog.
                try {
                    // The isAdded check keeps the single lazily created dialog from being added
                    // twice.
                    if (!loadingDialog.isAdded) {
                        loadingDialog.show(fragmentManager,loadingDialog.logTag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.IO) {
                    // A smaller list after the reload counts as a successful uninstall, e.g. 12
                    // before and 11 after.
                    val oldSize = viewModel.appUiLive.value?.size ?: 0
                    viewModel.loadAppList { }
                    // The reloaded list is posted to the main thread, so it is read (and the toast
                    // shown) there.
                    withContext(Dispatchers.Main) {
                    val newSize = viewModel.appUiLive.value?.size ?: 0
                    // An equal or larger list means nothing was removed, so no event or toast is
                    // produced. lastDeleteName is reset either way, so the next refresh does not
                    // reuse this name.
                    if (oldSize > newSize) {
                        Analytics.logEvent2("AM_UNINS_SUC")
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.app_uninstall_suc,lastDeleteName),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    lastDeleteName = ""
                    }
                }
                // Runs only after the IO block returns, so the dialog stays up for the whole
                // reload. Dismiss failures are logged the same way as show failures.
                try {
                    if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent2("AM_APP_PAGE")
        binding?.apply {
            // The thumb drawable must be a StateListDrawable, or the cast throws. The thumb and
            // track are each passed twice, and the sizes come from the RecyclerView library's
            // default fast-scroll dimensions.
            val selectionDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_fast_thumb
            ) as StateListDrawable
            val stateDrawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_fast_line
            )

            recyclerView.apply {
                addItemDecoration(ItemSpacingDecoration())
                layoutManager = LinearLayoutManager(context)
                FastScroller(
                    this,
                    selectionDrawable,
                    stateDrawable,
                    selectionDrawable,
                    stateDrawable,
                    resources.getDimensionPixelSize(androidx.recyclerview.R.dimen.fastscroll_default_thickness),
                    resources.getDimensionPixelSize(androidx.recyclerview.R.dimen.fastscroll_minimum_range),
                    resources.getDimensionPixelOffset(androidx.recyclerview.R.dimen.fastscroll_margin)
                )
                // Qualified with the fragment because, inside recyclerView.apply, a bare adapter
                // would mean the RecyclerView's own property.
                adapter = this@AppMonitorAppsFragment.adapter
            }

            frameContainer.setOnClickListener(ActionClickListener(this@AppMonitorAppsFragment, 0))
        }
        // 监听viewModel.apps
        viewModel.appUiLive.observe(viewLifecycleOwner) { groups ->
            if (groups.isNullOrEmpty()) {
                // Null and empty lists are handled alike: the footer frame is hidden, no_data_view
                // is shown, and the adapter is not given a new list.
                Analytics.logEvent2("AM_APP_NULL")
                binding?.apply {
                    frameContainer.visibility = View.GONE
                    listContainer.visibility = View.VISIBLE
                }
            } else {
                // The same kind of ListRefreshAction used for selection changes runs again once
                // the adapter commits the new list.
                adapter.submitList(groups, Runnable(ListRefreshAction(this, adapter)))
                val total = groups.size
                binding?.apply {
                    frameContainer.visibility = View.VISIBLE
                    listContainer.visibility = View.GONE
                    // The app count is formatted into an HTML string resource; for example, 7 apps
                    // puts 7 into the resource text. An empty string is used when the fragment has
                    // no context.
                    val name = context?.getString(R.string.app_monitor_app_group_name, total) ?: ""
                    titleText.text = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
        }
    }

    /**
     * Drives the footer from the given list. With no checked item, the button background is
     * disabled and the animation is stopped and hidden. Otherwise the background is enabled and
     * the animation plays, and the label shows the total size of the checked apps only when the
     * usage access state is 1.
     */
    fun bindSelection(apps: List<AppUiModel>) {
        binding?.apply {
            if (!apps.any { it.isChecked }) {
                footerBackground.isEnabled = false
                footerText.text = getString(R.string.app_monitor_app_uninstall)
                animationView.cancelAnimation()
                animationView.visibility = View.GONE
            } else {
                footerBackground.isEnabled = true
                // Example: checked apps with sizes 100 and 30 plus an unchecked one of 50 give a
                // totalSize of 130.
                val totalSize = apps.filter { it.isChecked }.sumOf { it.data.appSize }
                // A null context yields null, which is not 1, so the label falls back to the plain
                // uninstall text.
                if(context?.let { it.getUsageAccessState() }== 1){
                    footerText.text = getString(
                        R.string.app_monitor_app_uninstall_size,
                        AppUtils.formatSize(totalSize).toString()
                    )
                }else{
                    footerText.text = getString(R.string.app_monitor_app_uninstall)
                }
                animationView.playLottieDefault("home_btn_bg.json")
                animationView.visibility = View.VISIBLE

            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super, so no view reference outlives the view, and later binding?. calls
        // do nothing.
        binding = null
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, so pending refresh coroutines stop before the fragment
        // is torn down.
        scope.cancel()
        super.onDestroy()
    }

    // 刷新列表时显示的加载弹窗
    private val loadingDialog: UninstallDialog by lazy { UninstallDialog() }

    /**
     * The name shown in the uninstall toast. It is set from outside this class and reset to empty
     * after each completed refresh in onResume.
     */
    @JvmField var lastDeleteName: String = ""

}
