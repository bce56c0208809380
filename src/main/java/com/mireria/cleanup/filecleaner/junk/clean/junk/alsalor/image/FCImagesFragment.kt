/*
 * Shows a four-column grid of media items from the activity-scoped SharedViewModel and lets the
 * user check items and delete them. onCreateView looks up each required child view and builds the
 * page binding. onViewCreated then wires the toolbar, back handling, grid adapter and click
 * listeners, and starts observing pendingLiveData. updateCleanState turns the clean controls on or
 * off from the checked items. The binding is shared by these methods and is null outside the
 * view's lifetime, so each use goes through a null-safe call. StrictModeHelper.onPageStart runs as
 * the view is set up, and onPageFinish runs just before navigating up.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image

import app.adapter.BackPressCallback
import app.adapter.GridSpacingDecoration
import app.adapter.ImageListAdapter
import app.adapter.ImageListLoader
import app.adapter.ImageUiItem
import app.adapter.LoadThumbnailAction
import app.adapter.OpenVideoAction
import app.adapter.SelectAllClickListener
import app.adapter.UpdateCheckAllState
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.HomeListPageBinding
import app.ui.binding.SizeCardBinding
import app.ui.binding.TwoPaneBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import app.util.NavControllerUtils
import app.util.StrictModeHelper
import app.dialog.DialogClickListener
import app.dialog.AlsaLorClickListener
import app.dialog.ImageClickListener
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.junk.scan.SharedViewModel
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateUpSafely
import app.util.playLottieDefault
import app.util.postAdjust

class FCImagesFragment : Fragment() {
    /**
     * Scoped to the activity, so any other fragment in the same activity that uses
     * activityViewModels gets this same instance, and the data outlives this fragment's view.
     */
    val viewModel: SharedViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Other methods read it through a null-safe
     * call, so calls that arrive after the view is gone skip all view work.
     */
    var binding: HomeListPageBinding? = null
    val adapter by lazy { ImageListAdapter(this) }
    val glideManager by lazy {
        Glide.with(this) }
    /**
     * Overwritten from the "from_type" argument in onViewCreated, where it picks the analytics
     * event: 1 and 2 each log one, and any other value logs nothing.
     */
    @JvmField var fromType = DEFAULT_FROM_TYPE
    /**
     * Yields -1 when there is no arguments bundle, but 0 when the bundle exists without
     * "from_type". Only 1, 2 and 3 change the toolbar title.
     */
    private val fromTypeArg: Int by lazy {
        arguments?.getInt("from_type", DEFAULT_FROM_TYPE) ?: -1
    }
    /**
     * This is a Lazy holder, not a delegated property, so the delete dialog is built only when
     * pageConfig.value is first read. Confirming the delete runs FragmentLaunchAction, which
     * deletes in this fragment's lifecycleScope.
     */
    val pageConfig = lazy {
        LargeFilesDeleteDialog().apply {
            onCancelClicked = DialogDismissAction
            onDeleteConfirmed = FragmentLaunchAction(this@FCImagesFragment)
        }
    }

    /**
     * A visible header is hidden and the method returns without navigating. Only when the header
     * is already gone, or binding is null, does the page report its finish and navigate up.
     */
    fun handleBack() {
        binding?.let { b ->
            if (b.headerLayout.visibility == View.VISIBLE) {
                b.headerLayout.visibility = View.GONE
                return
            }
        }
        StrictModeHelper.onPageFinish()
        NavControllerUtils.findNavController(this)?.navigateUpSafely()
    }

    companion object {
        const val DEFAULT_FROM_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every child looked up below must exist in this layout, or missingView throws with its
        // resource name. The root must also be a RelativeLayout, or the cast further down fails.
        val view = inflater.inflate(R.layout.fragment_fc_images, container, false)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val allCheckIv = ViewBindings.findChildViewById<ImageView>(view, R.id.all_check_iv)
            ?: missingView(R.id.all_check_iv)
        val countTv = ViewBindings.findChildViewById<TextView>(view, R.id.count_tv)
            ?: missingView(R.id.count_tv)
        val flBtn = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
            ?: missingView(R.id.fl_btn)
        val includedView = ViewBindings.findChildViewById<View>(view, R.id.included)
            ?: missingView(R.id.included)
        val included = SizeCardBinding.bind(includedView)
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.included_empty)
            ?: missingView(R.id.included_empty)
        val includedEmpty = TwoPaneBinding(emptyLayout, emptyLayout)
        val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
            ?: missingView(R.id.iv_bg)
        val lottieCleanClick = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
            ?: missingView(R.id.lottie_clean_click)
        val preview = ViewBindings.findChildViewById<ImageView>(view, R.id.preview)
            ?: missingView(R.id.preview)
        val previewContain = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.preview_contain)
            ?: missingView(R.id.preview_contain)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(R.id.recycler_view)
        val rlContent = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_content)
            ?: missingView(R.id.rl_content)
        val sizeTv = ViewBindings.findChildViewById<TextView>(view, R.id.size_tv)
            ?: missingView(R.id.size_tv)
        val svgaIv = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.svga_iv)
            ?: missingView(R.id.svga_iv)
        val svgaRl = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.svga_rl)
            ?: missingView(R.id.svga_rl)
        val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
            ?: missingView(R.id.tv_clean)

        val rootLayout = view as RelativeLayout
        // The page binding is assembled by hand from the views found above, in the order its
        // constructor takes them.
        binding = HomeListPageBinding(
            rootLayout,
            allCheckIv,
            countTv,
            flBtn,
            included,
            includedEmpty,
            ivBg,
            lottieCleanClick,
            preview,
            previewContain,
            recyclerView,
            rlContent,
            sizeTv,
            svgaIv,
            svgaRl,
            toolbar,
            tvClean,
        )

        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The effect animation is stopped and cleared while the view still exists. Once binding is
        // null, later calls to handleBack or updateCleanState skip their view work.
        binding?.let { bindingInstance ->
            bindingInstance.effectView.apply {
                stopAnimation(true)
                clear()
            }
            bindingInstance.bottomLayout.visibility = View.GONE
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installs an empty VM policy, so file URI exposure is not checked
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        StrictModeHelper.onPageStart()

        // Sets the title from the argument: 1 gives blurred images, 2 gives screenshots and 3
        // gives video files. Any other value, including -1 for missing arguments, keeps the
        // toolbar's existing title.
        val titleType: Int = fromTypeArg
        binding?.toolbar?.apply {
            colorResId = R.color.black_2c
            when (titleType) {
                1 -> title = getString(R.string.full_clean_title_blurred_images)
                2 -> title = getString(R.string.full_clean_title_screen_shots)
                3 -> title = getString(R.string.full_clean_title_video_files)
            }
        }
        binding?.toolbar?.backBtn?.setOnClickListener(DialogClickListener(this, 3))
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed. The lazy is read at once, so the callback is created here.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            lazy {
                BackPressCallback(this@FCImagesFragment)
            }.value
        )

        binding?.let { b ->
            b.listView.apply {
                // Four columns per row; the spacing decoration is given the RecyclerView itself.
                layoutManager = GridLayoutManager(context, 4)
                adapter = this@FCImagesFragment.adapter
                addItemDecoration(GridSpacingDecoration(this))
            }

            b.contentFrame.setOnClickListener(AlsaLorClickListener(this@FCImagesFragment, 1))

            adapter.onMoreClick = UpdateCheckAllState(this@FCImagesFragment)
            adapter.onPreviewClick = OpenVideoAction(this@FCImagesFragment)
            adapter.onItemClick = LoadThumbnailAction(this@FCImagesFragment)

            b.headerLayout.setOnClickListener(ImageClickListener(b, 1))

            b.backImage.apply {
                postAdjust(20f)
                setOnClickListener(SelectAllClickListener(this@FCImagesFragment, b))
            }
        }
        // Observed with viewLifecycleOwner, so updates stop at onDestroyView and a fresh observer
        // is attached if the view is created again.
        viewModel.pendingLiveData.observe(
            viewLifecycleOwner,
            ImageListLoader(this@FCImagesFragment)
        )

        arguments?.let { args ->
            fromType = args.getInt("from_type", DEFAULT_FROM_TYPE)
        }

        // Only fromType values 1 and 2 map to an event name; every other value skips the logging
        // call.
        val logEvent = when (fromType) {
            1 -> "DEEP_FILES_PAGE"
            2 -> "DEEP_MORE_FILES_PAGE"
            else -> ""
        }
        if (logEvent.isNotEmpty()) {
            Analytics.logEvent(logEvent)
        }

    }

    /**
     * Example: two checked items whose data.size values are 1000 and 3000 give a totalSize of
     * 4000, shown in AppUtils.formatSize form after the clean label. With nothing checked, the
     * clean controls are disabled, the animation is cancelled and hidden, and the select-all image
     * is reset to unchecked.
     */
    fun updateCleanState(list: List<ImageUiItem>) {
        binding?.let {
            if (list.any { item -> item.isChecked }) {
                it.contentFrame.isEnabled = true
                it.emptyImage.isEnabled = true
                it.loadingAnimation.visibility = View.VISIBLE
                it.loadingAnimation.playLottieDefault("home_btn_bg.json")
                var totalSize = 0L
                // Sums only the checked items, so the shown size matches what a delete would
                // cover, not the whole list.
                list.filter { b -> b.isChecked }.forEach { c -> totalSize += c.data.size }
                it.subtitleText.text = getString(R.string.junk_clean_btn) + " " +
                    AppUtils.formatSize(totalSize).fullText()
            } else {
                it.contentFrame.isEnabled = false
                it.emptyImage.isEnabled = false
                it.loadingAnimation.cancelAnimation()
                it.loadingAnimation.visibility = View.GONE
                it.subtitleText.text = getString(R.string.junk_clean_btn)
                it.backImage.setImageResource(R.drawable.ic_uncheck)
            }
        }
    }
}
