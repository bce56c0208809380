/*
 * A fragment that lists download files from the activity-wide SharedViewModel, lets the user check
 * entries and shows the total size of the checked ones on a clean button. onCreateView builds the
 * HomeListBinding. onViewCreated installs a fresh DownloadBeanHolder.beans list, wires the
 * RecyclerView, the adapter callbacks and the back handling, then observes
 * viewModel.downloadFiles. updateCleanButton reads DownloadBeanHolder.beans to enable or disable
 * the button and set its label. Confirming the LargeFilesDeleteDialog runs ResetAndLoadAction,
 * which dismisses the dialog and launches deleteFile in this fragment's lifecycleScope.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.clean.files.BackCallbackFactory
import app.clean.files.DownloadBeanHolder
import app.clean.files.DownloadBeanHolder.FunctionObserver
import app.clean.files.FileAdapter
import app.clean.files.InsertBeansAction
import app.clean.files.OnItemCheckChanged
import app.clean.files.OnListLoaded
import app.clean.files.UpdateSelectionAction
import app.device.ui.HomeClickListener
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.junk.scan.BaseFragment
import app.junk.scan.FcFile
import app.junk.scan.SharedViewModel
import app.ui.binding.HomeListBinding
import app.ui.binding.SizeCardBinding
import app.ui.binding.TwoPaneBinding
import app.util.Analytics
import app.util.AppUtils
import app.util.playLottieDefault
import drasavio.SwitchClickListener
import app.util.StrictModeHelper
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R

class FCDownloadFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through ?. and does
     * nothing while no view exists.
     */
    var binding: HomeListBinding? = null
    /**
     * Read from the "from_type" argument. Only the values 1 and 2 log a page event; any other
     * value, including the default 0, logs nothing.
     */
    var fromType: Int = DEFAULT_FROM_TYPE
    val viewModel by activityViewModels<SharedViewModel>()

    var items = mutableListOf<FcFile>()

    /**
     * Created on first read. A null from a detached first read would be cached for good, because
     * lazy keeps its first result.
     */
    val adapter: FileAdapter? by lazy { context?.let { FileAdapter(it) } }

    /**
     * Cancel only dismisses the dialog, while confirm dismisses it and launches
     * DeleteFileCoroutine.
     */
    val dialog by lazy {
        LargeFilesDeleteDialog().apply {
            onCancelClicked = DialogDismissAction
            // The action keeps this fragment, so the delete coroutine it launches is tied to the
            // fragment's lifecycleScope and is cancelled when the fragment is destroyed.
            onDeleteConfirmed = ResetAndLoadAction(fragment = this@FCDownloadFragment)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_fc_download, container, false)
        // Id of the view looked up last, reported when it is missing
        var id = R.id.download_files_rv
        // The do-while(false) runs once. Any missing view breaks out to the throw below, and
        // success returns from inside the loop. If R.id.included is absent, id still holds
        // R.id.included, so the message names that view.
        findViews@ do {
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: break@findViews
            id = R.id.fl_btn
            val flBtn = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: break@findViews
            id = R.id.included
            val included = ViewBindings.findChildViewById<View>(root, id) ?: break@findViews
            val includedBinding = SizeCardBinding.bind(included)
            id = R.id.included_empty
            val includedEmpty = ViewBindings.findChildViewById<View>(root, id) ?: break@findViews
            // The empty-state view must be a LinearLayout, or this cast throws ClassCastException
            // instead of the NPE below.
            val emptyLayout = includedEmpty as LinearLayout
            val emptyBinding = TwoPaneBinding(emptyLayout, emptyLayout)
            id = R.id.iv_bg
            val ivBg = ViewBindings.findChildViewById<ImageView>(root, id) ?: break@findViews
            id = R.id.lottie_clean_click
            val lottieCleanClick = ViewBindings.findChildViewById<LottieAnimationView>(root, id) ?: break@findViews
            id = R.id.preview
            val preview = ViewBindings.findChildViewById<ImageView>(root, id) ?: break@findViews
            id = R.id.preview_contain
            val previewContain = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: break@findViews
            id = R.id.rl_content_list
            val rlContentList = ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: break@findViews
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(root, id) ?: break@findViews
            id = R.id.tv_clean
            val tvClean = ViewBindings.findChildViewById<TextView>(root, id) ?: break@findViews
            val rootLayout = root as RelativeLayout
            binding = HomeListBinding(
                rootLayout, recyclerView, flBtn, includedBinding, emptyBinding, ivBg, lottieCleanClick,
                preview, previewContain, rlContentList, toolbar, tvClean
            )
            return rootLayout
        } while (false)
        // Reached only through a break, with id naming the lookup that failed.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected. The next onCreateView builds a
        // new one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            fromType = bundle.getInt("from_type", DEFAULT_FROM_TYPE)
        }
        when (fromType) {
            1 -> Analytics.logEvent2("DEEP_FILES_PAGE")
            2 -> Analytics.logEvent2("DEEP_MORE_FILES_PAGE")
        }
        // Each view creation replaces the shared list with a new empty one, so selections from an
        // earlier view are not carried over.
        val downloadBeans = mutableListOf<FcFile>()
        DownloadBeanHolder.beans = downloadBeans

        binding?.toolbar?.backBtn?.setOnClickListener(HomeClickListener(this, 2))
        
        // Back press handler
        val backCallback by lazy(BackCallbackFactory(this))
        // The lazy callback is built when addCallback reads it. Tying it to viewLifecycleOwner
        // removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        
        StrictModeHelper.ensureStrictModeDisabled()

        binding?.apply {
            toolbar.colorResId = R.color.black_2c
            contentFrame.setOnClickListener(SwitchClickListener(this@FCDownloadFragment, 3))
        }

        binding?.apply {
            recyclerView.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(context)
                // The qualified this is needed because, inside recyclerView.apply, a bare adapter
                // would mean RecyclerView's own property.
                adapter = this@FCDownloadFragment.adapter
            }
        }

        // If adapter is null, none of these callbacks are set.
        adapter?.apply {
            onItemCheckChanged = OnItemCheckChanged(this, this@FCDownloadFragment)

            onSelectAllChanged = UpdateSelectionAction(this@FCDownloadFragment, this)

            onItemClicked = InsertBeansAction(this@FCDownloadFragment)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, when binding
        // is null.
        viewModel.downloadFiles.observe(viewLifecycleOwner, FunctionObserver(OnListLoaded(this)))
    }

    companion object {
        const val DEFAULT_FROM_TYPE = 0

        @JvmStatic
        fun updateCleanButton(fragment: FCDownloadFragment) {
            fragment.binding?.apply {
                val nonHeaderItems = DownloadBeanHolder.beans.filter { !it.isShowBottom }
                if (nonHeaderItems.isNotEmpty() && nonHeaderItems.any { it.isChecked }) {
                    val selectedItems = nonHeaderItems.filter { it.isChecked }

                    val deletableSize = selectedItems.fold(0L) { acc, file ->
                        acc + file.size
                    }
                    when (deletableSize) {
                        0L -> {
                            contentFrame.isEnabled=false
                            iconView.isEnabled=false
                            // The animation is stopped before the view is hidden so it does not
                            // keep running while gone.
                            animationView.cancelAnimation()
                            animationView.visibility=View.GONE


                            titleText.text = fragment.getString(R.string.junk_clean_btn)
                        }


                        else -> {
                            contentFrame.isEnabled=true
                            iconView.isEnabled=true
                            animationView.visibility=View.VISIBLE
                            // Shows the background animation from the "home_btn_bg.json" asset
                            // while something deletable is selected.
                            animationView.playLottieDefault( "home_btn_bg.json")
                            titleText.text = fragment.getString(R.string.junk_clean_btn) + " " + AppUtils.formatSize(deletableSize).fullText()
                        }
                    }

                } else {
                    // With no checked items, or an empty list, the button is disabled and shows
                    // the plain label without a size.
                    contentFrame.isEnabled=false
                    iconView.isEnabled=false
                    animationView.cancelAnimation()
                    animationView.visibility=View.GONE

                    titleText.text = fragment.getString(R.string.junk_clean_btn)

                }
            }
        }
    }

}
