/*
 * Shows a list of photos in an expandable list, lets the user pick some for compression, and keeps
 * a bottom button in step with those picks. Groups are read from the activity-shared view model's
 * photoSignalLive when the view is created. After that, the adapter's selection callback drives
 * updateUi, which sets the button text, the estimated savings and whether the button is enabled.
 * Tapping a photo path opens a full preview overlay, and previewShown records this so that
 * handleBack closes the overlay before it ever shows the sheet dialog. RestoreState.restoring is
 * shared by onViewCreated and onResume to skip the button refresh during a restore, and
 * onViewCreated clears it once groups are loaded.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.util.RestoreState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.lihang.ShadowLayout
import app.dialog.PermissionSheetDialog
import app.imagecompress.InfoBackCallbackFactory
import app.junk.scan.SharedViewModel
import app.junk.scan.requestStoragePermission
import app.photo.PhotoItem
import app.photo.PhotoSelectorAdapter
import app.scan.CleanClickListener
import app.ui.binding.ExpandableDetailBinding
import app.ui.click.NavigationClickHandler
import app.util.AppUtils
import app.util.Analytics
import app.util.playLottieDefault

class ImageCompressionInfoFragment : Fragment() {

    /**
     * Set only by onCreateView, after every required view is found; all later uses go through safe
     * calls, so they do nothing while it is null.
     */
    private var binding: ExpandableDetailBinding? = null

    val viewModel: SharedViewModel by activityViewModels()
    /**
     * True while the preview overlay is visible; it is set by onPathClick and cleared by
     * handleBack or by a tap on the overlay.
     */
    private var previewShown = false
    /**
     * Glide is bound to this fragment, so image loads follow the fragment's lifecycle.
     */
    private val requestManager by lazy { Glide.with(this) }
    val adapter: PhotoSelectorAdapter by lazy { PhotoSelectorAdapter(this) }

    /**
     * Created on first use, so the same sheet instance is shown on every call to handleBack that
     * finds no preview open.
     */
    private val loadingDialog: PermissionSheetDialog by lazy {
        PermissionSheetDialog().apply {
            onResult = ToMainFragmentWithUpdateAction
        }
    }

    /**
     * Closes the preview overlay if one is open; only when none is open does it show the sheet
     * dialog, through showSafely on the parent fragment manager.
     */
    fun handleBack() {
        if (previewShown) {
            previewShown = false
            binding?.contentLayout?.visibility = View.GONE
        } else {
            loadingDialog.showSafely(parentFragmentManager)
        }
    }

    /**
     * Recomputes the button from the whole selection list on each call, so it keeps no state of
     * its own. Example: checked items of 1000, 2000 and 3000 bytes give a title with a count of 3
     * and savings of 6000 × 0.75 = 4500 bytes, shown through AppUtils.formatSize.
     */
    fun updateUi(it: List<PhotoItem.SubItem>) {
        val hasSelected = it.any { item -> item.isChecked }
        binding?.apply {
            if (hasSelected) {
                anim.visibility = View.VISIBLE
                anim.playLottieDefault("home_btn_bg.json")
                titleText.text =
                    getString(
                        R.string.photo_compression_compress_opt_btn_text_have,
                        getString(
                            R.string.pic_num, it.filter { item -> item.isChecked }.size
                        )
                    )
                // Savings are estimated as three quarters of the checked items' total size; toLong
                // drops the fraction, so 1001 × 0.75 = 750.75 becomes 750.
                val str = it.filter { item -> item.isChecked }.sumOf { item ->
                    item.data.size
                } * 0.75
                subtitleText.text =
                    getString(
                        R.string.estimated_savings, AppUtils.formatSize(str.toLong()).toString()
                    )
            } else {
                // With nothing checked, the animation is stopped and hidden, and the savings line
                // shows a formatted zero.
                anim.cancelAnimation()
                anim.visibility = View.GONE
                titleText.text = getString(R.string.compress)
                subtitleText.text =
                    getString(
                        R.string.estimated_savings, AppUtils.formatSize(0).toString()
                    )
            }

            // Both views are disabled when nothing is checked, so the click listener set on frame
            // in onViewCreated cannot fire on an empty selection.
            frame.isEnabled = hasSelected
            imageA.isEnabled = hasSelected
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read but not used.
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id is set to that view before its lookup,
        // so the exception at the end names the first view missing from the layout. The binding is
        // built only when all ten children are found.
        val view = inflater.inflate(R.layout.fragment_image_compression_info, container, false)
        var id = R.id.expandable_list_view
        val expandList = ViewBindings.findChildViewById<ExpandableListView>(view, R.id.expandable_list_view)
        if (expandList != null) {
            id = R.id.fl_btn
            val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
            if (flBtn != null) {
                id = R.id.iv_bg
                val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                if (ivBg != null) {
                    id = R.id.ll_tv_tips
                    val llTvTips = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.ll_tv_tips)
                    if (llTvTips != null) {
                        id = R.id.lottie_clean_click
                        val lottieCleanClick =
                            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
                        if (lottieCleanClick != null) {
                            id = R.id.preview
                            val preview = ViewBindings.findChildViewById<ImageView>(view, R.id.preview)
                            if (preview != null) {
                                id = R.id.preview_contain
                                val previewContain =
                                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.preview_contain)
                                if (previewContain != null) {
                                    id = R.id.tool_bar
                                    val toolBar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.tool_bar)
                                    if (toolBar != null) {
                                        id = R.id.tv_clean
                                        val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                                        if (tvClean != null) {
                                            id = R.id.tv_tips
                                            val tvTips = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tips)
                                            if (tvTips != null) {
                                                // The layout root must be a RelativeLayout; the cast
                                                // throws if it is not.
                                                val root = view as RelativeLayout
                                                binding = ExpandableDetailBinding(
                                                    root, expandList, flBtn, ivBg, llTvTips, lottieCleanClick,
                                                    preview, previewContain, toolBar, tvClean, tvTips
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
        // Reached only when a lookup returned null; id then holds the resource of that missing
        // view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Refreshes the button from the adapter's current selection when the page comes back into
     * view, except while a restore is in progress.
     */
    override fun onResume() {
        super.onResume()
        if (!RestoreState.restoring) {
            val list = adapter.getSelectedItems()
            updateUi(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener(
            NavigationClickHandler(
                this, 1
            )
        )
        // The callback is registered against viewLifecycleOwner, so it is removed when this view
        // is destroyed, and a re-created view does not leave the old callback active.
        val callback = lazy(InfoBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback.value as OnBackPressedCallback)
        Analytics.logEvent("COM_LIST_PAGE")
        binding?.apply {
            toolbar.setColorResId(R.color.black_2c)
            expandList.setAdapter(adapter)
            frame.setOnClickListener(CleanClickListener(this@ImageCompressionInfoFragment, 1))
            // Any change to a checkbox redraws the list and recomputes the button from the whole
            // selection.
            adapter.onSelectionChanged = { _, _ ->
                adapter.notifyDataSetChanged()
                updateUi(this@ImageCompressionInfoFragment.adapter.getSelectedItems())
            }
            // A tap on a path shows the overlay, flags it for handleBack, and loads the image into
            // previewImage, fitted to its center.
            adapter.onPathClick = {
                contentLayout.visibility = View.VISIBLE
                previewShown = true
                requestManager.asBitmap().fitCenter().load(it).into(previewImage)
            }

            // Tapping the overlay closes it in the same way as handleBack.
            contentLayout.setOnClickListener {
                previewShown = false
                contentLayout.visibility = View.GONE
            }
            viewModel.requestStoragePermission(this@ImageCompressionInfoFragment)

            // Uses the value the live data holds at this moment; no observer is added here, so
            // later changes are not picked up by this code.
            val groups = viewModel.photoSignalLive.value
            if (groups?.isNotEmpty() == true) {
                // On a normal entry, groups are loaded with true and the button is refreshed.
                // During a restore, the flag is cleared first, groups are loaded with false, and
                // the button is left as it is.
                if (!RestoreState.restoring) {
                    adapter.updateGroups(groups, true)
                    adapter.notifyDataSetChanged()
                    updateUi(this@ImageCompressionInfoFragment.adapter.getSelectedItems())
                } else {
                    RestoreState.restoring = false
                    adapter.updateGroups(groups, false)
                    adapter.notifyDataSetChanged()
                }
                // The first group is expanded only inside the non-empty check, so index 0 always
                // exists.
                expandList.expandGroup(0)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
