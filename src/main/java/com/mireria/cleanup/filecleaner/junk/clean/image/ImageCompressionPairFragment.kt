/*
 * Shows the original/compressed photo pairs from the activity-scoped SharedViewModel in a
 * three-column grid and starts the clean step, either keeping or replacing the originals.
 * onCreateView inflates the layout and builds the binding by hand. onViewCreated wires the
 * toolbar, back handling, grid, action button and switch, then fills the adapter once. The action
 * button either shows a confirmation dialog or calls navigateToClean(0) directly. navigateToClean
 * writes the bytes saved into the view model before navigating.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.PermissionSheetDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.imagecompress.PairBackCallbackFactory
import app.junk.scan.SharedViewModel
import app.photo.PhotoAdapter
import app.ui.binding.RecyclerSettingsBinding
import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import androidx.viewbinding.ViewBindings

class ImageCompressionPairFragment : Fragment() {
    /**
     * Scoped to the activity, so values written here, such as compressSize, can be read by other
     * fragments of the same activity.
     */
    val viewModel: SharedViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * safe call.
     */
    private var binding: RecyclerSettingsBinding? = null

    /**
     * Starts as true, so a new fragment is in replace mode until the switch is clicked.
     */
    @JvmField
    var replaceEnabled = true
    // The same switch state under the name this page uses.
    private var canReplace by this::replaceEnabled

    /**
     * The adapter outlives the view, so without this flag a recreated view would append the same
     * pairs a second time.
     */
    private var needRefresh = true
    /**
     * Created on first use in onViewCreated and kept for the fragment's lifetime, so its items
     * survive view recreation.
     */
    private val adapter by lazy {
        PhotoAdapter(requireContext()).apply {
            // If building the listener throws, the trace is printed and the adapter is returned
            // without a click listener.
            try {
                itemClickListener = PairPreviewNavigationAction(
                    this@ImageCompressionPairFragment
                )
            } catch (
                e: Exception
            ) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Built on the first click made while replacing is on, then reused for later clicks.
     * Confirming runs PairFragmentRefreshAction with this fragment.
     */
    val backCallback by lazy {
        LargeFilesDeleteDialog().apply {
            message = this@ImageCompressionPairFragment.getString(R.string.photo_delete_content)
            onCancelClicked = DialogDismissAction
            onDeleteConfirmed = PairFragmentRefreshAction(
                this@ImageCompressionPairFragment
            )
        }
    }
    /**
     * This holds the Lazy object itself, not the dialog, so callers must read .value to get the
     * dialog.
     */
    val exitDialog = lazy {
        PermissionSheetDialog().apply {
            onResult = ToCompressionInfoAction
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_image_compression_photo, container, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.delete_pic_switch
        val deletePicSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.delete_pic_switch)
        if (deletePicSwitch != null) {
            id = R.id.fl_btn
            val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
            if (flBtn != null) {
                id = R.id.fl_swift
                val flSwift = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.fl_swift)
                if (flSwift != null) {
                    id = R.id.iv_bg
                    val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                    if (ivBg != null) {
                        id = R.id.lottie_clean_click
                        val lottieCleanClick = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
                        if (lottieCleanClick != null) {
                            id = R.id.rv_preview_list
                            val rvPreviewList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_preview_list)
                            if (rvPreviewList != null) {
                                id = R.id.tool_bar
                                val toolBar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.tool_bar)
                                if (toolBar != null) {
                                    id = R.id.tv_clean
                                    val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                                    if (tvClean != null) {
                                        // Assumes the layout root is a RelativeLayout; any other
                                        // root type fails this cast.
                                        val root = view as RelativeLayout
                                        binding = RecyclerSettingsBinding(
                                            root, deletePicSwitch, flBtn, flSwift, ivBg,
                                            lottieCleanClick, rvPreviewList, toolBar, tvClean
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
        // Reached only when a lookup returned null. id was set just before each lookup, so it
        // names the first missing view. For example, a missing fl_swift reports R.id.fl_swift.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The event is logged on every view teardown while replacing is off, not only when the
        // page is left for good.
        binding = null
        if (!canReplace) {
            Analytics.logEvent2("COM_REPLACE_OFF")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on each view creation, including returns from the back stack.
        Analytics.logEvent2("COM_REPLACE_PAGE")

        binding?.toolbar?.backBtn?.setOnClickListener {
            NavControllerUtils.findNavControllerOrNull(this)?.navigateUp()
        }

        // Registered with viewLifecycleOwner, so the callback is removed with the view and a new
        // one is added each time the view is recreated.
        val onBackCallback by lazy(PairBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackCallback
        )
        binding?.apply {
            toolbar.setColorResId(R.color.black_2c)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = adapter
            frame.setOnClickListener {
                // With replacing on, the user first confirms that the originals go (start type
                // 1); otherwise start type 0 keeps them.
                if (replaceEnabled) {
                    backCallback.showSafely(parentFragmentManager)
                } else {
                    navigateToClean(0)
                }
            }

            // isChecked is read after the click has toggled the switch, so canReplace takes the
            // new state.
            toggleSwitch.setOnClickListener {
                canReplace = toggleSwitch.isChecked
            }
        }
        // If pairList is empty here, needRefresh stays true, so a later view creation can still
        // fill the grid.
        if (viewModel.pairList.isNotEmpty()) {
            if (needRefresh) {
                needRefresh = false
                adapter.items.addAll(viewModel.pairList)
            }
        }
    }

    fun navigateToClean(startType: Int) {
        // The total sums original.size − compressed.size over all pairs. For pairs (500, 200) and
        // (300, 250) this gives 300 + 50 = 350. A pair whose compressed file is larger lowers the
        // total.
        var totalSaved = 0L
        viewModel.pairList.forEach { (original, compressed) ->
            totalSaved += original.size - compressed.size
        }
        // Both values are written before navigating, so they are set even when no NavController is
        // found and navigation is skipped.
        viewModel.compressSize = totalSaved
        viewModel.photoPairsSnapshot = viewModel.photoPairs
        NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(
            R.id.action_ImageCompressionPairFragment_to_ImageCompressionCleanFragment,
            bundleOf("start_type" to startType)
        )
    }

    companion object {
        const val initMarker = 0
    }
}
