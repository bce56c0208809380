/*
 * Screen that lists NotifyItem rows through NotifyAdapter and reacts to whether notifications are
 * enabled. onCreateView binds every required child view by hand into binding. onViewCreated then
 * wires the toolbar buttons, the back callback, the adapter callbacks and an ItemTouchHelper; when
 * notifications are off it also adds two placeholder rows and a tip that a scroll listener drives.
 * NotifyDataCollector runs once the fragment reaches the resumed state. onResume removes the
 * placeholders and restyles the screen once notifications are enabled, and onBackRequested either
 * shows backDialog or pops back to MainFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.notify

import app.dialog.PermissionSheetDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.DefaultItemAnimator
import app.util.AppFlags
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.GoButtonBinding
import app.ui.binding.ListScreenBinding
import app.ui.click.FragmentClickHandler
import kotlinx.coroutines.launch
import app.scan.FragmentActionClickListener
import app.scan.NavigationClickListener
import notifydata.NotifyItem
import app.util.NavControllerUtils
import notify.EmptyScrollListener
import notify.GoClickAction
import notify.ItemClickAction
import notify.NotifyAdapter
import notify.NotifyBackCallbackFactory
import notify.NotifyDataCollector
import notify.OpenAppAction
import notify.ScrollVisibilityListener
import notify.SpacingItemDecoration
import notify.SwipeDismissCallback
import app.dialog.GuideClickListener
import app.dialog.SettingsClickListener
import app.util.Analytics
import app.util.areNotificationsEnabled2
import app.util.popBackStackSafely

class NotifyFragment : BaseFragment() {

    companion object {
        @JvmField
        val baseValue = 0
    }

    // button 1 only closes the dialog, button 2 also leaves the page
    val backDialog = PermissionSheetDialog().also {
        // Button 2 runs the suspend notifyBackDialogAction in the dialog's own lifecycleScope,
        // which dismisses again through dismissSafely and then pops to MainFragment. Any other
        // button value does nothing.
        it.onResult = onBtnClick@{ dialog, btn ->
            when (btn) {
                1 -> dialog.dismiss()
                2 -> {
                    dialog.dismiss()
                    dialog.lifecycleScope.launch {
                        notifyBackDialogAction(dialog, this@NotifyFragment)
                    }
                }
            }
        }
    }

    /**
     * Read and reset in onResume; if it was set and notifications are enabled by then,
     * NC_NOTI_GO_SUC is logged.
     */
    @JvmField
    var pendingNotiGo = false
    /**
     * Holds the two placeholder rows added in onViewCreated when notifications are off. onResume
     * removes them by building new NotifyItem instances with the same fields, so removal depends
     * on NotifyItem equality matching those values.
     */
    val notifications = ArrayList<NotifyItem>()
    /**
     * Its onTopClick, onItemClick and onCloseClick callbacks are assigned in onViewCreated before
     * it is set on the RecyclerView.
     */
    @JvmField
    val adapter: NotifyAdapter = NotifyAdapter(this)
    /**
     * Null until onCreateView finishes. Most uses go through ?., but onViewCreated and
     * onBackRequested dereference it with !!, so they need the view to exist.
     */
    var binding: ListScreenBinding? = null

    /**
     * Each child is looked up in a fixed order, and id is updated before each lookup, so the
     * thrown message names the first missing view. Example: if ll_have_list is absent, the lookups
     * stop there and id is R.id.ll_have_list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_notify, container, false)
        var id = R.id.clear_btn
        val clearBtn = ViewBindings.findChildViewById<TextView>(view, R.id.clear_btn)
        if (clearBtn != null) {
            id = R.id.ic_noti_go
            val icNotiGo = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_noti_go)
            if (icNotiGo != null) {
                id = R.id.id_include
                val idIncludeView = ViewBindings.findChildViewById<View>(view, R.id.id_include)
                if (idIncludeView != null) {
                    val idInclude = GoButtonBinding.bind(idIncludeView)
                    id = R.id.ll_have_list
                    val llHaveList = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.ll_have_list)
                    if (llHaveList != null) {
                        id = R.id.ll_no_noti_per
                        val llNoNotiPer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_no_noti_per)
                        if (llNoNotiPer != null) {
                            id = R.id.no_data_view
                            val noDataView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.no_data_view)
                            if (noDataView != null) {
                                id = R.id.recyclerView
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                if (recyclerView != null) {
                                    id = R.id.rl_no_noti_per
                                    val rlNoNotiPer =
                                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_noti_per)
                                    if (rlNoNotiPer != null) {
                                        id = R.id.title_tv
                                        val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.title_tv)
                                        if (titleTv != null) {
                                            id = R.id.toolbar
                                            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                                            if (toolbar != null) {
                                                id = R.id.tv_go
                                                val tvGo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_go)
                                                if (tvGo != null) {
                                                    // The layout's root must be a RelativeLayout, or
                                                    // this cast throws ClassCastException.
                                                    val root = view as RelativeLayout
                                                    binding = ListScreenBinding(
                                                        root, clearBtn, icNotiGo, idInclude, llHaveList,
                                                        llNoNotiPer, noDataView, recyclerView, rlNoNotiPer,
                                                        titleTv, toolbar, tvGo
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log collect page
        Analytics.logEvent2("NC_COLLECT_PAGE")

        // clear the shared flag when this page opens
        AppFlags.enabled = false
        // The back and navigate buttons get listeners built with this fragment and the codes 4 and
        // 3.
        binding?.toolbar?.run {
            this.backBtn.setOnClickListener(FragmentActionClickListener(this@NotifyFragment, 4))
            this.navigateBtn.setOnClickListener(NavigationClickListener(this@NotifyFragment, 3))
        }

        // Reading value creates the callback immediately. Registering it with viewLifecycleOwner
        // ties it to the view's lifecycle, so it is removed when the view is destroyed.
        val backCb = lazy(NotifyBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCb.value)

        adapter.onTopClick = GoClickAction(this)

        val ctx = requireContext()
        // With notifications disabled, two placeholder rows are added that differ only in their
        // last argument (1 and 2), and the off or on state is logged.
        if (!ctx.areNotificationsEnabled2()) {
            notifications.add(NotifyItem(0, "", "", "", 0L, 1))
            notifications.add(NotifyItem(0, "", "", "", 0L, 2))
            Analytics.logEvent2("NC_NOTI_OFF")
        } else {
            Analytics.logEvent2("NC_NOTI_ON")
        }

        binding?.apply {
            val linearlayoutManager = LinearLayoutManager(context)
            recyclerView.let {
                it.layoutManager = linearlayoutManager
                it.addItemDecoration(SpacingItemDecoration(this@NotifyFragment, it))
                adapter.onItemClick = OpenAppAction(it)
                adapter.onCloseClick = ItemClickAction(this@NotifyFragment, it)
                it.adapter = this@NotifyFragment.adapter

                // Swipe gestures go to SwipeDismissCallback with this adapter.
                // binding!!.recyclerView below is the same view as it.
                val itemTouchHelper =
                    ItemTouchHelper(SwipeDismissCallback(this@NotifyFragment.adapter))
                itemTouchHelper.attachToRecyclerView(binding!!.recyclerView)
                it.itemAnimator = DefaultItemAnimator()

                // Permission is checked again to pick the header setup. When off, it adds the
                // scroll listener that drives rlNoPerTips, plus click handlers for the tip and
                // headerPanel. When on, it hides the tip and topContainer and restyles the
                // toolbar, the same steps onResume applies after access is granted.
                if (!ctx.areNotificationsEnabled2()) {
                    it.addOnScrollListener(
                        ScrollVisibilityListener(
                            linearlayoutManager,
                            this@NotifyFragment,
                            idInclude.rlNoPerTips
                        )
                    )

                    idInclude.rlNoPerTips.setOnClickListener(
                        SettingsClickListener(this@NotifyFragment, 3)
                    )

                    headerPanel.setOnClickListener(GuideClickListener(this@NotifyFragment, 2))
                } else {
                    it.addOnScrollListener(EmptyScrollListener())
                    idInclude.rlNoPerTips.visibility = View.GONE
                    topContainer.visibility = View.GONE
                    toolbar.setBackgroundResource(R.color.transparent)
                    toolbar.setColorResId(R.color.black_2c)
                }
            }
            binding?.titleText?.setOnClickListener(FragmentClickHandler(this@NotifyFragment, 3))
        }

        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED and
        // continues it on return. The collector is called through its invoke operator.
        lifecycleScope.launchWhenResumed {
            NotifyDataCollector(this@NotifyFragment)()
        }
    }

    /**
     * A non-zero item count shows backDialog; zero pops straight to MainFragment, the same
     * navigation as dialog button 2. The !! throws if binding or the adapter is missing.
     */
    fun onBackRequested() {
        val count: Int = this.binding?.recyclerView?.adapter?.itemCount!!
        if (count > 0) {
            backDialog.showSafely(parentFragmentManager)
        } else {
            try {
                val navController = NavControllerUtils.findNavControllerOrNull(this)
                if (navController != null) {
                    navController.popBackStackSafely(R.id.MainFragment, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Undoes the notifications-off setup once access is granted. size >= 2 is the only check for
     * placeholders, and remove() leaves the list unchanged for an item that is not present.
     * Example: two placeholders plus three collected rows give size 5; after removal 3 rows
     * remain, so the non-empty branch below runs.
     */
    override fun onResume() {
        super.onResume()
        context?.let { ctx ->
            if (notifications.size >= 2 && ctx.areNotificationsEnabled2()) {
                notifications.remove(NotifyItem(0, "", "", "", 0L, 1))
                notifications.remove(NotifyItem(0, "", "", "", 0L, 2))
                adapter.notifyDataSetChanged()

                // Clearing every scroll listener also removes the ScrollVisibilityListener added
                // in onViewCreated.
                binding?.let { b ->
                    b.recyclerView.clearOnScrollListeners()
                    b.idInclude.rlNoPerTips.visibility = View.GONE
                    b.topContainer.visibility = View.GONE
                    b.toolbar.setBackgroundResource(R.color.transparent)
                    b.toolbar.setColorResId(R.color.black_2c)
                }

                // An empty list shows bottomContainer and hides emptyPanel and titleText; a
                // non-empty list does the reverse.
                binding?.run {
                    if (notifications.isEmpty()) {
                        bottomContainer.visibility = View.VISIBLE
                        emptyPanel.visibility = View.GONE
                        titleText.visibility = View.GONE
                    } else {
                        bottomContainer.visibility = View.GONE
                        emptyPanel.visibility = View.VISIBLE
                        titleText.visibility = View.VISIBLE
                    }
                }
            }

            // The flag is cleared before the permission check, so each time it is set, the success
            // event is logged at most once.
            if (pendingNotiGo) {
                pendingNotiGo = false
                if (ctx.areNotificationsEnabled2()) {
                    Analytics.logEvent2("NC_NOTI_GO_SUC")
                }
            }
        }
    }
}
