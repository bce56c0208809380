/*
 * Shows a selectable list of junk file items from a view model shared across the activity, and
 * deletes the chosen ones after the user confirms in a dialog. onCreateView builds the binding by
 * hand and onDestroyView clears it, and every UI access goes through that nullable binding.
 * onViewCreated then wires back handling, analytics, the list and an observer on jfiEmpty. Each
 * list update or selection change reaches updateButtons, which enables the clean button only while
 * some item is checked. Tapping that button opens the dialog, and confirming it runs
 * deleteFileCoroutine.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.decoration.ItemSpacingDecoration
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.util.StrictModeHelper
import app.junk.emptydir.deleteFileCoroutine
import app.junk.emptydir.JunkFileAdapter
import app.junk.emptydir.JunkFileItem
import app.junk.scan.SharedViewModel
import app.ui.binding.MediaListBinding
import app.ui.binding.SizeCardBinding
import app.ui.binding.TwoPaneBinding
import app.util.Analytics
import app.util.dpToPx
import app.util.playLottieDefault
import app.util.findNavControllerOrNull
import app.util.navigateUpSafely
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.launch

class FCEmptyDirFragment : Fragment() {
    /**
     * Created lazily once per fragment instance, so it outlives view recreation; its
     * onSelectionChanged hook is assigned again in each onViewCreated.
     */
    val adapter : JunkFileAdapter by lazy {
        JunkFileAdapter(this)
    }
    /**
     * Scoped to the activity, so other fragments see the same jfiEmpty list and
     * onSafeBackListener.
     */
    val viewModel : SharedViewModel by activityViewModels()

    /**
     * Confirming dismisses the dialog first, then starts deletion in the fragment's
     * lifecycleScope, which is tied to the fragment's lifecycle rather than its view's.
     */
    private val dialog: LargeFilesDeleteDialog by lazy {
        LargeFilesDeleteDialog().apply {
            onDeleteConfirmed = {
                dismissSafely()
                this@FCEmptyDirFragment.lifecycleScope.launch {
                    deleteFileCoroutine(this@FCEmptyDirFragment)
                }
            }
            onCancelClicked = DialogDismissAction
        }
    }
    /**
     * Set from the "from_type" argument; 1 and 2 pick an analytics event, and any other value logs
     * nothing.
     */
    private var fromType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: MediaListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_fc_empty_dir, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.fl_btn
        val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
        if (flBtn != null) {
            id = R.id.included
            val includedView = ViewBindings.findChildViewById<View>(view, R.id.included)
            if (includedView != null) {
                val included = SizeCardBinding.bind(includedView)
                id = R.id.included_empty
                val includedEmptyView = ViewBindings.findChildViewById<View>(view, R.id.included_empty)
                if (includedEmptyView != null) {
                    // included_empty must be a LinearLayout; any other type fails this cast with
                    // ClassCastException instead of the missing-view exception below. The same
                    // root is passed as both TwoPaneBinding arguments.
                    val includedEmptyRoot = includedEmptyView as LinearLayout
                    val includedEmpty = TwoPaneBinding(includedEmptyRoot, includedEmptyRoot)
                    id = R.id.iv_bg
                    val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                    if (ivBg != null) {
                        id = R.id.lottie_clean_click
                        val lottieCleanClick =
                            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
                        if (lottieCleanClick != null) {
                            id = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                            if (recyclerView != null) {
                                id = R.id.svga_iv
                                val svgaIv = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.svga_iv)
                                if (svgaIv != null) {
                                    id = R.id.svga_rl
                                    val svgaRl = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.svga_rl)
                                    if (svgaRl != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            id = R.id.tv_clean
                                            val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                                            if (tvClean != null) {
                                                // The inflated layout's root must be a
                                                // RelativeLayout for this cast to succeed.
                                                val root = view as RelativeLayout
                                                binding = MediaListBinding(
                                                    root, flBtn, included, includedEmpty, ivBg,
                                                    lottieCleanClick, recyclerView, svgaIv, svgaRl, toolbar, tvClean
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
        // Reached only when a lookup returns null; getResourceName turns the stored id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The SVGA animation is stopped and cleared while the binding is still reachable, because
        // it cannot be reached once binding is null.
        binding?.apply {
            svgView.stopAnimation(true)
            svgView.clear()
            sectionPanel.visibility = View.GONE
        }
        // From here on, updateButtons and the binding?.apply blocks do nothing until a new view is
        // created.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar back button always navigates up, even when onSafeBackListener is set.
        binding?.toolbar?.backBtn?.setOnClickListener { findNavControllerOrNull()?.navigateUpSafely() }

        val backPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // A listener set on the shared view model takes over system back handling
                    // completely, and no navigation happens.
                    if (viewModel.onSafeBackListener == null) {
                        findNavControllerOrNull()?.navigateUpSafely()
                    } else {
                        viewModel.onSafeBackListener?.invoke()
                    }

                }
            }
        }
        // Registering against viewLifecycleOwner removes the callback with the view, so a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }
        if (fromType == 1) {
            Analytics.logEvent("DEEP_FILES_PAGE")
        } else if (fromType == 2) {
            Analytics.logEvent("DEEP_MORE_FILES_PAGE")
        }

        StrictModeHelper.enable()
        binding?.apply {
            toolbar.colorResId = R.color.black_2c
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@FCEmptyDirFragment.adapter
                // The 90 dp spacing is converted to pixels and then truncated by toInt, so 157.5
                // becomes 157.
                val margin = App.context.dpToPx(90f).toInt()
                addItemDecoration(ItemSpacingDecoration(margin))
            }
            // This click only has an effect while updateButtons leaves contentFrame enabled.
            contentFrame.setOnClickListener {
                dialog.showSafely(childFragmentManager)
            }
            // Recomputes from adapter.currentList, the list last passed to submitList.
            adapter.onSelectionChanged = {
                updateButtons(adapter.currentList)
            }
        }

        // Fires again on each new jfiEmpty value while the view is alive, refreshing both the list
        // and the button state.
        viewModel.jfiEmpty.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            updateButtons(items)
        }
    }

    /**
     * Example: with 5 items of which 2 are checked, the button is enabled, the lottie asset plays
     * and the title becomes the junk_clean_btn string followed by " 2". With an empty list or no
     * checked items, the button is disabled, the animation is cancelled and hidden, and the bare
     * label is shown.
     */
    private fun updateButtons(items: List<JunkFileItem>) {
        binding?.apply {
            if (items.isNotEmpty() && items.any { it.checked }) {
                contentFrame.isEnabled = true
                iconView.isEnabled = true
                animationView.visibility = View.VISIBLE
                animationView.playLottieDefault("home_btn_bg.json")
                // The checked items are counted in a separate pass from the any() check above.
                val selectedCount = items.count { it.checked }
                titleText.text = getString(R.string.junk_clean_btn) + " " + selectedCount
            } else {
                contentFrame.isEnabled = false
                iconView.isEnabled = false
                animationView.cancelAnimation()
                animationView.visibility = View.GONE
                titleText.text = getString(R.string.junk_clean_btn)
            }
        }
    }
}
