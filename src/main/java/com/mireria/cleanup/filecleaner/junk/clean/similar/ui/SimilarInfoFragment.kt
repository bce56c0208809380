/*
 * Shows the result of a similar-image scan held in the SimilarShareData singleton and lets the
 * user choose which images to clean. When the view is created, the scan's progress and flags are
 * reset. If results exist, they fill a SimilarAdapter, the selected size is observed to update the
 * clean button, and the selected count and size are recalculated on an IO coroutine in the
 * activity-scoped view model. If there are no results, an empty state is shown. The back path
 * first closes the preview overlay, then asks for confirmation, and navigateBack in the companion
 * stops the scan and picks where to go next.
 */
package com.mireria.cleanup.filecleaner.junk.clean.similar.ui

import similar.SimilarInfoBean
import app.util.AppFlags
import androidx.core.os.bundleOf
import com.mireria.cleanup.filecleaner.junk.clean.App
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import com.bumptech.glide.Glide
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.ui.binding.SettingsLayoutBinding
import app.dialog.LargeFilesDeleteDialog
import app.dialog.PermissionSheetDialog
import drasavio.PairClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.device.ui.FragmentClickListener
import app.device.ui.InfoClickListener
import app.util.NavControllerUtils
import app.notify.NotificationHelper
import similar.GroupItem
import similar.SimilarAdapter
import similar.SimilarItem
import app.similar.SimilarShareData
import similar.SimilarViewModel
import app.similar.flow.BottomSpaceDecoration
import app.similar.flow.CleanButtonUpdater
import app.similar.flow.refreshList
import app.similar.flow.SimilarInfoBackPressCallbackFactory
import app.similar.flow.SimilarInfoItemListener
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.popBackStackSafely

class SimilarInfoFragment : BaseFragment() {
    var isRefreshing: Boolean = false
    /**
     * Set in onCreateView and read with safe calls everywhere else, so code that runs without a
     * view does nothing instead of failing.
     */
    var binding: SettingsLayoutBinding? = null
    var adapter: SimilarAdapter? = null

    /**
     * Set while the image preview overlay is visible; both handleBackPress and the overlay's own
     * click clear it and hide previewContain.
     */
    var isPreviewShowing = false

    val scanViewModel: SimilarViewModel by activityViewModels()
    val sizeViewModel: SharedViewModel by activityViewModels()

    var sizeText = ""
    /**
     * Built in onViewCreated before the adapter, so the adapter receives it as its listener.
     */
    var itemListener: SimilarAdapter.ItemListener? = null

    /**
     * Created only on the first back press that is not closing a preview; its result goes to
     * SimilarInfoDialogResultHandler.
     */
    val cancelableDialog by lazy {
        PermissionSheetDialog().apply {
            setCancelable(true)
            this.onResult = SimilarInfoDialogResultHandler(this@SimilarInfoFragment)
        }
    }

    /**
     * Exposed as the Lazy object itself rather than a delegate, so callers must read .value to get
     * the dialog.
     */
    @JvmField
    val deleteDialog = lazy {
        LargeFilesDeleteDialog().apply {
            onDeleteConfirmed = SimilarInfoNavigateAction(this@SimilarInfoFragment)
            onCancelClicked = DialogDismissAction
        }
    }

    /**
     * A back press that closes the preview does not log the event or show the dialog.
     */
    fun handleBackPress() {
        if (isPreviewShowing) {
            isPreviewShowing = false
            binding?.previewContain?.visibility = View.GONE
        } else {
            Analytics.logEvent2("DUP_SCAN_RT") //相似清扫-扫描页退出率
            cancelableDialog.showSafely(parentFragmentManager)
        }
    }

    /**
     * Glide.with(this) ties image loads to this fragment's lifecycle.
     */
    val requestManager by lazy {
        Glide.with(this)
    }

    // Sums the count and size of all selected images and publishes them
    fun recalculateSelectImageSize() {
        // The scope belongs to an activity-scoped view model, so the job is not cancelled when
        // this view is destroyed.
        val scope = scanViewModel.viewModelScope
        scope.launch(Dispatchers.IO) {
            val items: List<SimilarItem> = adapter?.items ?: return@launch
            var count = 0
            // Every item is cast to SimilarInfoBean, so any other item type throws. Example: one
            // group with 1 MB and 3 MB selected and another with 2 MB selected gives count 3 and
            // size 6 MB.
            val size: Long = items.sumOf { groupItem ->
                val selectedList = (groupItem as SimilarInfoBean).images.filter { it.selected }
                count += selectedList.size
                selectedList.sumOf { it.size }
            }
            sizeViewModel.selectedSize = size
            // postValue is used because this runs on an IO thread, where LiveData setValue is not
            // allowed.
            SimilarShareData.getInstance().duplicateSizeLiveData.postValue(size)
            SimilarShareData.getInstance().countLiveData.postValue(count)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems(notity: Boolean, resetView: Boolean) {
        // The two flags are passed to refreshList in the reverse of this method's parameter order.
        scanViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = { refreshList(resetView, notity) }
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * runCatching swallows any failure while reading the switch, so teardown still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            if (binding?.switchButton?.isChecked == false) {
                Analytics.logEvent2("DUP_KEEP_OFF") //相似清扫-保留设置关闭
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any selected size left from an earlier visit before the new value is computed.
        sizeViewModel.selectedSize = 0L
        Analytics.logEvent2("DUP_MID_PAGE") //相似清扫-扫描展示页
        with(SimilarShareData.getInstance()) {
            progress.value = 0
            inBackground = false
            running = false
        }
        binding?.apply {

            toolBar.setColorResId(R.color.black_2c)
            topFrame.setOnClickListener(FragmentClickListener(this@SimilarInfoFragment, 3))
            toolBar.backBtn.setOnClickListener(InfoClickListener(this@SimilarInfoFragment, 4))
            icon.isSelected = true
        }
        // The callback is registered with viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        val onBackPressedCallback by lazy(SimilarInfoBackPressCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        NotificationHelper.notificationManager.cancel(2003)
        NotificationHelper.notificationManager.cancel(2004)
        // Without results, the list, header frame and clean controls stay hidden.
        if (SimilarShareData.getInstance().results.isNotEmpty()) {
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            // The calculation runs once immediately at the end of this branch and again 500 ms
            // later on the main looper.
            val runnable = Runnable { recalculateSelectImageSize() }
            handler.postDelayed(runnable, 500L)
            // May be null, in which case sizeText keeps its previous value and CleanButtonUpdater
            // receives null.
            val totalSize = SimilarShareData.getInstance().sizeLiveData.value
            totalSize?.let {
                sizeText = AppUtils.formatSize(it).toString()
            }
            SimilarShareData.getInstance().duplicateSizeLiveData.observe(
                viewLifecycleOwner,
                Observer(CleanButtonUpdater(this, totalSize))
            )
            SimilarShareData.getInstance().inBackground = false
            binding?.apply {
                flNoFiles.visibility = View.GONE
                llHavFiles.visibility = View.VISIBLE
                // Starts checked; onDestroy logs an event only if the user turned it off.
                switchButton.isChecked = true
                itemListener = SimilarInfoItemListener(this@SimilarInfoFragment, this)
                previewContain.setOnClickListener {
                    isPreviewShowing = false
                    previewContain.visibility = View.GONE
                }
                footerLayout.setOnClickListener {
                    // Selects or clears every image of every group.
                    icon.isSelected = !icon.isSelected
                    // Passes true to request a notify, plus the new checkbox state that
                    // refreshList applies to every item.
                    refreshItems(true, icon.isSelected)
                }
                rlAllCheck.setOnClickListener(PairClickListener(this, this@SimilarInfoFragment, 1))

                recyclerView.layoutManager = LinearLayoutManager(context)
                // Without an animator, selection changes redraw rows in place without animation.
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(BottomSpaceDecoration(this@SimilarInfoFragment))
                adapter = SimilarAdapter(requireContext(), recyclerView, root.width)
                adapter?.apply {
                    itemListener?.let {
                        listener = it
                    }
                    // Replaces the adapter's contents with the shared scan results and announces
                    // the new range.
                    val prevSize = items.size
                    items.clear()
                    items.addAll(SimilarShareData.getInstance().results)
                    notifyItemRangeChanged(itemCount, prevSize)
                    notifyItemRangeInserted(0, itemCount)
                }
                recyclerView.adapter = adapter
            }
            recalculateSelectImageSize()
        } else {
            binding?.apply {
                flNoFiles.visibility = View.VISIBLE
                topFrame.visibility = View.GONE
                llHavFiles.visibility = View.GONE
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE4 = 0

        @JvmStatic
        fun navigateBack(similarFragment: SimilarInfoFragment) {
            with(SimilarShareData.getInstance()) {
                // The running scan job is stopped only when it is not running in the background;
                // otherwise it is left alive.
                if (!inBackground) {
                    running = false

                    job?.cancel()
                }
            }
            // When set, this returns straight to MainFragment and skips both prompt branches.
            if (AppFlags.popVipPage) {
                NavControllerUtils.findNavControllerSafely(similarFragment)
                    ?.popBackStackSafely(R.id.MainFragment, false)

                return
            }
            // shouldShowPrompt is checked before canShowPrompt, so the notification guide wins
            // when both apply.
            if (AppUtils.shouldShowPrompt()) {
                NavControllerUtils.findNavControllerSafely(similarFragment)?.navigateSafely(
                    R.id.action_SimilarInfoFragment_to_NotifyGuideFragment,
                    bundleOf(Pair("from_post", true))
                )
            } else if (AppUtils.canShowPrompt()) {
                val activity = similarFragment.activity
                // With no attached activity, this branch neither starts VipActivity nor pops the
                // stack.
                if (activity != null) {
                    val intent = Intent(activity, VipActivity::class.java).apply {
                        putExtra("from_pop", true)
                    }
                    similarFragment.startActivity(intent)
                    NavControllerUtils.findNavControllerSafely(similarFragment)
                        ?.popBackStackSafely(R.id.MainFragment, false)
                }
            } else {
                // Pops back to MainFragment without removing MainFragment itself, because
                // inclusive is false.
                NavControllerUtils.findNavControllerSafely(similarFragment)
                    ?.popBackStackSafely(R.id.MainFragment, false)
            }
        }
    }
}
