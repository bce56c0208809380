/*
 * Shows a checkable list of files from the activity-scoped SharedViewModel and lets the user
 * delete the selected ones. The "from_type" argument picks the toolbar title, the analytics events
 * and the observed LiveData: 0 and 2 read audioList, and 1 reads uselessApkList. onCreateView
 * builds the RecyclerHeaderBinding by hand, and onViewCreated wires the toolbar, back handling,
 * adapter callbacks and clean button. updateCleanButton turns a list into the button's enabled or
 * disabled state. The clean button opens a reused LargeFilesDeleteDialog whose confirm action runs
 * the deletion in the fragment's lifecycleScope.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio

import android.os.Bundle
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.decoration.ItemSpacingDecoration
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.junk.scan.SharedViewModel
import app.util.StrictModeHelper
import app.ui.binding.TwoPaneBinding
import app.ui.binding.SizeCardBinding
import app.ui.binding.RecyclerHeaderBinding
import app.ui.click.NavigationClickHandler
import app.util.AppUtils
import app.util.Analytics
import app.util.dpToPx
import app.util.playLottieDefault
import obtadex.ui.AllAudioListObserver
import obtadex.ui.AudioAdapter
import obtadex.ui.AudioFilesListObserver
import obtadex.ui.FCAudioUIItem
import obtadex.ui.BackPressCallbackFactory
import obtadex.ui.CheckAllIconObserver
import obtadex.ui.RefreshAdapterListAction
import obtadex.ui.UselessApkListObserver
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import exitdialog.OnClickDispatcher

class FCAudioFragment : Fragment() {

    /**
     * Non-null only from the end of onCreateView until onDestroyView. Every use goes through ?.,
     * so calls outside that window change nothing.
     */
    var binding: RecyclerHeaderBinding? = null
    var allChecked = false
    /**
     * Picks the title, the clean-click event and the observed list, and stays 0
     * (DEFAULT_FROM_TYPE) when the argument is missing.
     */
    var fromType: Int = DEFAULT_FROM_TYPE
    /**
     * Read from the same "from_type" key as fromType, but used only to pick the page-view event.
     */
    var currentFromType: Int = 0
    /**
     * Scoped to the activity, so its lists are shared with other fragments of that activity
     * instead of being recreated per fragment.
     */
    val viewModel by activityViewModels<SharedViewModel>()
    /**
     * Built on first access in onViewCreated and kept for the fragment's lifetime, so it outlives
     * each recreated RecyclerView.
     */
    val adapter by lazy { AudioAdapter(this) }
    /**
     * A single delete-confirmation dialog, created on the first clean click and reused; its
     * message is reset before every show.
     */
    val backCallback by lazy {
        LargeFilesDeleteDialog().apply {
            this.onCancelClicked = DialogDismissAction
            // Confirming dismisses the dialog and starts the deletion in this fragment's
            // lifecycleScope.
            this.onDeleteConfirmed = AudioFragmentActionLambda(this@FCAudioFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 创建界面时加载对应布局。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        val view = inflater.inflate(R.layout.fragment_fc_audio, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常并指明对应 ID
        var id = R.id.all_check_iv
        // Each step stores the next ID in id before looking it up. When the nesting stops at the
        // first null, id therefore names exactly that view; for example, a missing count_tv leaves
        // id at R.id.count_tv and reaches the throw below.
        val iconOne = ViewBindings.findChildViewById<ImageView>(view, R.id.all_check_iv)
        if (iconOne != null) {
            id = R.id.count_tv
            val countText = ViewBindings.findChildViewById<TextView>(view, R.id.count_tv)
            if (countText != null) {
                id = R.id.fl_btn
                val frameContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_btn)
                if (frameContent != null) {
                    id = R.id.included
                    val included = ViewBindings.findChildViewById<View>(view, R.id.included)
                    if (included != null) {
                        val includedBinding = SizeCardBinding.bind(included)
                        id = R.id.included_empty
                        val includedEmpty = ViewBindings.findChildViewById<View>(view, R.id.included_empty)
                        if (includedEmpty != null) {
                            // included_empty must be a LinearLayout, or this cast throws
                            // ClassCastException instead of the missing-view message. The same
                            // layout fills both TwoPaneBinding slots.
                            val emptyLayout = includedEmpty as LinearLayout
                            val emptyBinding = TwoPaneBinding(emptyLayout, emptyLayout)
                            id = R.id.iv_bg
                            val iconTwo = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
                            if (iconTwo != null) {
                                id = R.id.lottie_clean_click
                                val animationView =
                                    ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean_click)
                                if (animationView != null) {
                                    id = R.id.recycler_view
                                    val recyclerView =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                    if (recyclerView != null) {
                                        id = R.id.rl_content
                                        val contentLayout =
                                            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_content)
                                        if (contentLayout != null) {
                                            id = R.id.size_tv
                                            val sizeText = ViewBindings.findChildViewById<TextView>(view, R.id.size_tv)
                                            if (sizeText != null) {
                                                id = R.id.toolbar
                                                val toolbar =
                                                    ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                                                if (toolbar != null) {
                                                    id = R.id.tv_clean
                                                    val bottomText =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_clean)
                                                    if (bottomText != null) {
                                                        // The binding is stored only after all twelve
                                                        // lookups succeed, and the layout root must be a
                                                        // RelativeLayout for this cast.
                                                        val root = view as RelativeLayout
                                                        binding = RecyclerHeaderBinding(
                                                            root, iconOne, countText, frameContent,
                                                            includedBinding, emptyBinding, iconTwo, animationView,
                                                            recyclerView, contentLayout, sizeText, toolbar, bottomText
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
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // form of the recorded ID.
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    /**
     * 界面销毁时释放视图绑定引用。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected while the fragment itself stays
        // alive, for example on the back stack.
        binding = null
    }

    /**
     * 根据来源类型更新标题，并按当前分组请求对应音频数据。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取数据类型
        arguments?.let { bundle ->
            fromType = bundle.getInt("from_type", DEFAULT_FROM_TYPE)
            currentFromType = bundle.getInt("from_type", DEFAULT_FROM_TYPE)
        }
        // 1 logs DEEP_FILES_PAGE, 2 logs DEEP_MORE_FILES_PAGE, and 0 or any other value logs no
        // page event.
        when (currentFromType) {
            1 -> {
                Analytics.logEvent2("DEEP_FILES_PAGE")
            }

            2 -> {
                Analytics.logEvent2("DEEP_MORE_FILES_PAGE")
            }
        }


        StrictModeHelper.enable()

        binding?.toolbar?.backBtn?.setOnClickListener(NavigationClickHandler(this, 2))
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // lazy(...).value runs the factory at once, one time per onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            lazy(BackPressCallbackFactory(this)).value
        )

        binding?.apply {
            toolbar.title = (
                when (fromType) {
                    0 -> getString(R.string.full_clean_title_audio_files) // 全盘清理：音频
                    1 -> getString(R.string.useless_apk_files) // 冗余 APK
                    else -> getString(R.string.files)
                }
            )
            toolbar.colorResId = R.color.black_2c

            // RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            // The decoration is added to a fresh RecyclerView on each view creation, so
            // decorations do not pile up. Its spacing is 89 dp passed through dpToPx and truncated
            // to whole pixels by toInt.
            recyclerView.addItemDecoration(ItemSpacingDecoration(com.mireria.cleanup.filecleaner.junk.clean.App.getContext().dpToPx(89f).toInt()))

            frameContent.setOnClickListener {
                // A fromType other than 1 or 2 logs no event but still opens the delete dialog,
                // titled with the number of selected items.
                if (fromType == 1) {
                    Analytics.logEvent("DEEP_MORE_FILES_CLEAN")
                } else if (fromType == 2) {
                    Analytics.logEvent("DEEP_FILES_CLEAN")
                }
                StrictModeHelper.allowDiskAccess()
                // Here fromType 1 logs DEEP_MORE_FILES_CLEAN and 2 logs DEEP_FILES_CLEAN. The
                // message counts checked items in the adapter's current list, so 3 checked rows
                // out of 10 format the title with 3.
                backCallback.message = getString(R.string.full_clean_dialog_delete_title, adapter.currentList.count { it.isChecked })
                backCallback.showSafely(parentFragmentManager)
            }

            // 选择项改变回调驱动 UI
            adapter.onSelectionChanged = RefreshAdapterListAction(this@FCAudioFragment)

            // 全选状态回调驱动图标
            adapter.onAllCheckedChanged = CheckAllIconObserver(this, this@FCAudioFragment)

            iconOne.setOnClickListener(
                OnClickDispatcher(this@FCAudioFragment, this, 2)
            )
        }

        // 按来源类型订阅对应数据
        when (fromType) {
            // Modes 0 and 2 both observe audioList but through different observers, and 1 observes
            // uselessApkList. Any other value subscribes to nothing, so the list stays empty.
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            0 -> {
                viewModel.audioList.observe(viewLifecycleOwner, AllAudioListObserver(this))
            }

            1 -> {
                viewModel.uselessApkList.observe(viewLifecycleOwner, UselessApkListObserver(this))
            }

            2 -> {
                viewModel.audioList.observe(viewLifecycleOwner, AudioFilesListObserver(this))
            }
        }
    }

    /**
     * 按底部按钮更新：根据选中总大小决定按钮状态，并动态生成清理文案。
     */
    fun updateCleanButton(list: List<FCAudioUIItem>) {
        // Does nothing once the view is destroyed, because binding is then null.
        binding?.let { b ->
            val noSelection = list.isEmpty() || list.all { !it.isChecked }

            if (noSelection) {
                // With no selection, both button views are disabled, the Lottie animation is
                // stopped and hidden, the label resets to the bare clean text and the select-all
                // icon is set to unchecked.
                b.frameContent.isEnabled = false
                b.iconTwo.isEnabled = false
                b.animationView.cancelAnimation()
                b.animationView.visibility = View.GONE
                b.bottomText.text = getString(R.string.junk_clean_btn)
                b.iconOne.setImageResource(R.drawable.ic_uncheck)

            } else {
                b.frameContent.isEnabled = true
                b.iconTwo.isEnabled = true
                b.animationView.visibility = View.VISIBLE
                b.animationView.playLottieDefault("home_btn_bg.json")
                val selectedList = list.filter { it.isChecked }
                // Only checked items add their data.size. For example, checked items of 1000 and
                // 2500 plus an unchecked 4000 sum to 3500, which formatSize renders and which is
                // appended after the clean label with one space.
                val size = selectedList.sumOf { it.data.size }
                val sizeText = AppUtils.formatSize(size).fullText()
                b.bottomText.text = "${getString(R.string.junk_clean_btn)} $sizeText"
            }
        }
    }

    companion object {
        /**
         * Used whenever "from_type" is absent, which selects the full audio-list mode.
         */
        private const val DEFAULT_FROM_TYPE = 0
        const val initMarker = 0
    }
}
