/*
 * Shows the results page after an app-specific junk scan. It reads the scan type from the
 * arguments and sets the toolbar title, the analytics event and the matching StrictModeHelper
 * flag. It then fills up to three preview sections from image, other and video lists held in the
 * activity-scoped SharedViewModel. Each non-empty list is sorted largest first, its four largest
 * entries are drawn as thumbnails or type icons by showSection, and its summed size becomes the
 * section subtitle. Tapping a section hands the full list back through the shared view model and
 * navigates to a detail screen. The toolbar back button and the system back key both go through
 * navigateToMain.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appclean

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.DataListBinding
import app.ui.binding.JunkItemBinding
import app.ui.binding.ShadowItemBinding
import androidx.lifecycle.MutableLiveData
import app.util.NavControllerUtils
import app.util.StrictModeHelper
import app.util.FileTypeChecker
import app.util.FileTypes
import app.junk.scan.BaseFragment
import app.junk.scan.FcFile
import app.junk.scan.SharedViewModel
import kotlinx.coroutines.launch
import app.alsalor.animation.Item
import app.alsalor.animation.GlideHolder
import app.util.Analytics
import app.util.AppUtils
import app.util.dpToPx
import app.util.navigateSafely
import app.util.popBackStackSafely

/**
 * AppCleanScannedFragment.kt
 *
 * Displays scanned results based on scan type.
 *
 * This Fragment displays categorized file lists (blurred images, files, videos) after scanning, depending on the selected scan type (TikTok, WhatsApp, Facebook).
 * It uses ViewBinding and dynamic UI updates.
 *
 * @property scanType The current scan type (defaultScanType = TikTok)
 * @property binding DataListBinding object for binding UI components.
 * @method
 * getViewModel Get viewModel
 * showSection Show categories results
 * navigateToMain Navigate to pageMain
 * onCreateView Create layout
 * onViewCreated Page events
 * onStart when page show onStart run
 */

class AppCleanScannedFragment : BaseFragment(){
    companion object {
        /**
         * Fallback for scanType when the SCAN_TYPE argument is absent. 0 selects the TikTok branch
         * in onViewCreated and in navigateToMain.
         */
        const val defaultScanType: Int = 0
    }

    /**
     * Set from the arguments in onViewCreated. Only 0, 1 and 2 get a title, a clean flag and
     * analytics events. Any other value leaves the title unset and all four clean flags false.
     */
    var scanType = defaultScanType
    /**
     * Non-null only between onCreateView and onDestroyView, so every use after that goes through
     * binding? and becomes a no-op once the view is gone.
     */
    var binding: DataListBinding? = null
    /**
     * Logs a return event keyed by scanType, or none for other values, then pops the back stack to
     * MainFragment. If no NavController is found, nothing navigates.
     */
    fun navigateToMain() {
        when (scanType) {
            0 -> Analytics.logEvent("TT_LIST_RT")
            1 -> Analytics.logEvent("WA_LIST_RT")
            2 -> Analytics.logEvent("FB_LIST_RT")
        }

        NavControllerUtils.getNavController(this)?.let {
            it.popBackStackSafely(R.id.MainFragment, false)
        }
    }
    /**
     * Scoped to the activity, so every fragment of the same activity using activityViewModels gets
     * this instance. That is how the file lists reach the detail screens opened from here.
     */
    private val mViewModel: SharedViewModel by activityViewModels()
    fun getViewModel(): SharedViewModel = mViewModel

    /**
     * Makes the section visible, rebuilds its preview row from items, puts title into sizeText and
     * attaches onClick to the whole section. Type checks run in a fixed order: APK, image, video,
     * audio, document, directory, then the generic icon. A MIME type matching more than one check
     * is decided by the first match.
     */
    fun showSection(
        section: JunkItemBinding,
        title: String,
        items: List<FcFile>,
        onClick: (View) -> Unit
    ) {
        section.also {
            it.root.visibility = View.VISIBLE
            val context = App.context
            val mediaList = items.map { file ->
                Item(
                    path = file.path,
                    name = file.name,
                    mimeType = file.mimeType
                )
            }
            // Clears earlier previews, so calling this again for the same section does not stack
            // duplicate thumbnails.
            it.itemLayout.removeAllViews()
            // At most five previews per section
            mediaList.subList(0, if (mediaList.size < 5) mediaList.size else 5)
                .forEachIndexed { index, entry ->
                    val itemBinding = ShadowItemBinding.inflate(
                        LayoutInflater.from(context),
                        it.itemLayout,
                        true
                    )
                    // Inflating with attachToRoot true has already added the item to itemLayout.
                    // Its layoutParams therefore belong to that LinearLayout and the cast holds.
                    val params = itemBinding.root.layoutParams as LinearLayout.LayoutParams
                    // Indexes 0 to 3 get a 12 dp right margin. Index 4, the last one the five-item
                    // cap allows, gets none. Callers here pass at most four items.
                    if (index < 4) {
                        params.rightMargin = context.dpToPx(12.0f).toInt()
                        itemBinding.root.layoutParams = params
                    }
                    val icon = itemBinding.previewOnlyIv
                    if (FileTypeChecker.isApk(entry.mimeType)) {
                        icon.setImageResource(R.drawable.ic_full_apk)
                    } else if (FileTypeChecker.isImage(entry.mimeType)) {
                        // Thumbnails carry no name label, so the title is hidden for images. The
                        // name is still assigned further down.
                        itemBinding.titleTv.visibility = View.GONE
                        // Loads the file path through the shared Glide instance with center crop
                        // and 10 dp rounded corners. The generic file icon shows while loading and
                        // on failure.
                        GlideHolder.glide.asDrawable().centerCrop()
                            .load(entry.path)
                            .error(R.drawable.file_other_icon)
                            .placeholder(R.drawable.file_other_icon)
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(),
                                    RoundedCorners(context.dpToPx(10.0f).toInt())
                                )
                            )
                            .into(icon)
                    } else if (FileTypeChecker.isVideo(entry.mimeType)) {
                        itemBinding.titleTv.visibility = View.GONE
                        // Same request as the image branch, so videos also show a picture loaded
                        // from their path instead of a type icon.
                        GlideHolder.glide.asDrawable().centerCrop()
                            .load(entry.path)
                            .error(R.drawable.file_other_icon)
                            .placeholder(R.drawable.file_other_icon)
                            .apply(
                                RequestOptions().transform(
                                    CenterCrop(),
                                    RoundedCorners(context.dpToPx(10.0f).toInt())
                                )
                            )
                            .into(icon)
                    } else if (FileTypeChecker.isAudio(entry.mimeType)) {
                        icon.setImageResource(R.drawable.ic_full_audio)
                    } else if (FileTypeChecker.isDocument(entry.mimeType)) {
                        icon.setImageResource(R.drawable.file_document_icon)
                    } else if (entry.mimeType == FileTypes.DIRECTORY) {
                        // Directories get the empty-folder icon
                        icon.setImageResource(R.drawable.ic_full_empty)
                    } else {
                        icon.setImageResource(R.drawable.file_other_icon)
                    }
                    // Assigned for every type, including images and videos whose title view was
                    // hidden above.
                    itemBinding.titleTv.text = entry.name
                }
            // Callers pass the formatTotalSize summary here, not the heading; the heading is set
            // on titleText before this method is called.
            it.sizeText.text = title
            it.root.setOnClickListener { view -> onClick(view) }
        }
    }
    /**
     * Returns a view of the first four entries, or of the whole list when it is shorter; an empty
     * list gives an empty list. subList shares storage with its source, and every caller here
     * passes a freshly sorted copy.
     */
    fun takeFirstFour(list: List<FcFile>): List<FcFile> {
        return list.subList(0, if (list.size < 4) list.size else 4)
    }
    /**
     * Get formatted file size summary.
     */
    fun formatTotalSize(list: List<FcFile>): String {
        // Adds up the size of every file, so an empty list gives 0. The section subtitle shows
        // formatSize(...).fullText() of this sum.
        val totalSize = list.sumOf { it.size }
        return AppUtils.formatSize(totalSize).fullText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding. onDestroyView sets it back to null, so a recreated view
        // always gets a fresh inflate.
        if (binding == null) {
            binding = DataListBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy while the fragment instance lives
        // on.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取传递的数据
        arguments?.let { bundle ->
            scanType = bundle.getInt("SCAN_TYPE", defaultScanType)
        }

        // Toolbar setup runs only when both the binding and its nullable toolbar exist.
        binding?.apply {
            toolbar?.apply {
                colorResId = R.color.black_2c

                // All four clean flags are cleared first, so for scan types 0, 1 and 2 exactly one
                // of ttClean, waClean or fbClean ends true. deepClean always ends false here.
                StrictModeHelper.ttClean = (false)

                StrictModeHelper.waClean = (false)

                StrictModeHelper.fbClean = (false)

                StrictModeHelper.deepClean = (false)

                when (scanType) {
                    0 -> {
                        Analytics.logEvent("TT_LIST_PAGE")
                        // Any line break in the title resource becomes a space, so the toolbar
                        // shows the title on one line.
                        title = (
                            getString(R.string.home_title_tiktok_cleaning).replace("\n", " ")
                        )
                        StrictModeHelper.ttClean = (true)
                    }

                    1 -> {
                        Analytics.logEvent("WA_FILE_PAGE")
                        title = (
                            getString(R.string.home_title_whatsapp_cleaning).replace("\n", " ")
                        )
                        StrictModeHelper.waClean = (true)
                    }

                    2 -> {
                        Analytics.logEvent("FB_LIST_PAGE")
                        title = (
                            getString(R.string.home_title_fb_cleaning).replace("\n", " ")
                        )
                        StrictModeHelper.fbClean = (true)

                    }
                }
            }
        }

        // 顶部返回按钮
        binding?.toolbar?.backBtn?.setOnClickListener { navigateToMain() }


        // Declared lazily but read at once by addCallback below. Because it is enabled from the
        // start, the system back key runs navigateToMain instead of the default pop.
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToMain()
                }
            }
        }
        // Bind back callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Show the total size, then the sections that have results
        lifecycleScope.launch {
            // lifecycleScope dispatches on the main thread, so the text can be set directly. The
            // binding is null-checked because the coroutine follows the fragment's lifecycle, not
            // the view's. Here the result of formatSize is shown through toString(), while section
            // subtitles use fullText().
            val totalSize = getViewModel().totalSize
            binding?.let { binding ->
                binding.tvTotalSize.text = AppUtils.formatSize(totalSize).toString()
            }
        }
        // Explicit reference to the fragment, used inside the NavController apply blocks below
        // where this is the NavController.
        val currentFragment = this@AppCleanScannedFragment
        val currentViewModel = getViewModel()
        // The empty state needs all three lists empty. Then the results container is hidden and
        // the no-data view shown. The same analytics event is logged whatever the scan type.
        if (currentViewModel.imageFiles.isEmpty() && currentViewModel.otherFiles.isEmpty() && currentViewModel.videoFiles.isEmpty()){
            binding?.apply {
                appHasView.visibility = View.GONE
                noDataView.visibility = View.VISIBLE
            }
            Analytics.logEvent("WA_LIST_NULL")
        }else{
            binding?.let {
                Analytics.logEvent("WA_LIST_PAGE")
                it.blurredImagesView.let { binding ->
                    if (currentViewModel.imageFiles.isNotEmpty()) {
                        binding.titleText.text = getString(R.string.full_clean_title_blurred_images)
                        binding.icon.setImageResource(R.drawable.ic_large_files_dp_image_in_title)
                        // The comparator compares o2 to o1, so sizes sort descending: sizes 5, 9
                        // and 1 become 9, 5, 1, and the preview keeps the four largest. The
                        // subtitle and the click hand-off use the full unsorted list.
                        currentFragment.showSection(
                            section = binding,
                            title = currentFragment.formatTotalSize(currentViewModel.imageFiles),
                            items = currentFragment.takeFirstFour(currentViewModel.imageFiles.sortedWith { o1, o2 ->
                                compareValues(
                                    o2.size,
                                    o1.size
                                )
                            }),
                            onClick = {
                                currentFragment.getViewModel().pendingLiveData = MutableLiveData(currentViewModel.imageFiles)

                                NavControllerUtils.getNavController(this@AppCleanScannedFragment)?.apply {
                                    // The full image list is stored in pendingLiveData before
                                    // navigating, so the destination can read it from the shared
                                    // view model. from_type 1 marks the image section.
                                    val bundle = bundleOf(
                                        "from_type" to 1
                                    )
                                    this.navigateSafely(
                                        R.id.action_AppCleanScannedFragment_to_FCImagesFragment,
                                        bundle
                                    )
                                }
                            }
                        )
                    } else {
                        // A category with no files hides its whole section rather than showing an
                        // empty row.
                        binding.root.visibility = View.GONE
                    }
                }
                it.filesView.let { binding ->
                    if (currentViewModel.otherFiles.isNotEmpty()) {
                        // The files section reads otherFiles, and its subtitle and previews use
                        // the same size-descending sort and four-item cut as the image section.
                        binding.titleText.text = getString(R.string.files)
                        binding.icon.setImageResource(R.drawable.ic_large_files_empty_files_in_title)
                        currentFragment.showSection(
                            section = binding,
                            title = currentFragment.formatTotalSize(currentViewModel.otherFiles),
                            items = currentFragment.takeFirstFour(currentViewModel.otherFiles.sortedWith({ o1, o2 ->
                                compareValues(
                                    o2.size,
                                    o1.size
                                )
                            })),
                            onClick = {
                                currentFragment.getViewModel().audioList.postValue(currentViewModel.otherFiles)

                                NavControllerUtils.getNavController(this@AppCleanScannedFragment)?.apply {
                                    // Other files are handed over through audioList.postValue.
                                    // That value is set on the main thread after this callback
                                    // returns, not immediately. They open FCAudioFragment with
                                    // from_type 2.
                                    val bundle = bundleOf(
                                        "from_type" to 2
                                    )
                                    this.navigateSafely(
                                        R.id.action_AppCleanScannedFragment_to_FCAudioFragment,
                                        bundle
                                    )
                                }
                            }
                        )
                    } else {
                        binding.root.visibility = View.GONE
                    }
                }
                it.videoFilesView.let { binding ->
                    if (currentViewModel.videoFiles.isNotEmpty()) {
                        binding.titleText.text = getString(R.string.full_clean_title_video_files)
                        binding.icon.setImageResource(R.drawable.ic_large_files_videos_in_title)
                        currentFragment.showSection(
                            section = binding,
                            title = currentFragment.formatTotalSize(currentViewModel.videoFiles),
                            items = currentFragment.takeFirstFour(currentViewModel.videoFiles.sortedWith { o1, o2 ->
                                compareValues(
                                    o2.size,
                                    o1.size
                                )
                            }),
                            onClick = {
                                currentFragment.getViewModel().pendingLiveData = MutableLiveData(currentViewModel.videoFiles)

                                NavControllerUtils.getNavController(this@AppCleanScannedFragment)?.apply {
                                    // Videos open the same destination as images. The bundle
                                    // differs only in from_type 3 instead of 1, and the list goes
                                    // through pendingLiveData as well.
                                    val bundle = bundleOf(
                                        "from_type" to 3
                                    )
                                    this.navigateSafely(
                                        R.id.action_AppCleanScannedFragment_to_FCImagesFragment,
                                       bundle
                                    )
                                }
                            }
                        )
                    } else {
                        // Hidden when videoFiles is empty, like the other two sections.
                        binding.root.visibility = View.GONE
                    }
                }
            }
        }
    }
}
