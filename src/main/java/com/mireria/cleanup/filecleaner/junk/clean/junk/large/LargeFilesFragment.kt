/*
 * Shows the scanned large files as a list with a clean button, a back-confirmation sheet and a
 * lazily built delete dialog. onCreateView inflates and keeps the binding. onViewCreated then
 * resets the shared FileItemRegistry selection and wires the toolbar and back handling. It also
 * shows the scanned total from the activity-scoped SharedViewModel, attaches the adapter with its
 * selection and click handlers, and feeds displayItemsLiveData into LargeFilesListCallback. The
 * companion helpers take the fragment as an argument so the outside handler classes can show or
 * hide the empty view, refresh the clean button from the checked items and choose the exit
 * destination.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.click.NavigationClickHandler
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import app.ui.binding.AppListBinding
import app.dialog.LargeFilesDeleteDialog
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.DialogDismissAction
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch
import app.largefiles.FileItemRegistry
import app.largefiles.GoHomeCoroutine
import app.largefiles.InsertGroupAction
import app.largefiles.LargeFilesAdapter
import app.largefiles.LargeFilesBackCallbackFactory
import app.largefiles.LargeFilesListCallback
import app.largefiles.SelectionUpdater
import app.largefiles.TypeSelectionAction
import app.monitor.BackClickListener
import app.util.findNavControllerOrNull
import app.junk.scan.BaseFragment
import app.junk.scan.LargeFile
import app.junk.scan.SharedViewModel
import app.util.Analytics
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottieDefault
import app.util.popBackStackSafely

@SuppressLint("SetTextI18n","NotifyDataSetChanged")
class LargeFilesFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every helper below reads it through
     * null checks, so calls outside that window do nothing.
     */
    private var binding: AppListBinding? = null
    val viewModel: SharedViewModel by activityViewModels()
    var files: MutableList<LargeFile> = ArrayList()
    /**
     * Kotlin's lazy runs the block once. If context is null on first access, the null adapter is
     * cached and getAdapter keeps returning null for this fragment instance.
     */
    val adapter : Lazy<LargeFilesAdapter?> = lazy { context?.let { LargeFilesAdapter(it) } }
    private val backDialog: PermissionSheetDialog = PermissionSheetDialog().apply {
        // 1 dismisses the dialog, 2 leaves the page
        onResult = { _, which ->
            if (which == 1) {
                dismissSafely()
            } else if (which == 2) {
                val dialog = this
                // The coroutine runs in the dialog's own lifecycleScope, so it is tied to the
                // dialog's lifecycle rather than the fragment's; any other which value is ignored.
                dialog.lifecycleScope.launch { LargeFilesBackDialogCoroutine(this@LargeFilesFragment, dialog).run() }
            }
        }
    }
    /**
     * Built once on first access; cancelling uses the shared DialogDismissAction, while confirming
     * hands off to ShowDeleteListAction bound to this fragment.
     */
    @JvmField val dialogBuilder = lazy {
        LargeFilesDeleteDialog().apply {
            onCancelClicked = DialogDismissAction
            onDeleteConfirmed = ShowDeleteListAction(this@LargeFilesFragment)
        }
    }

    fun getAdapter() = adapter.value

    /**
     * The same backDialog instance is shown on every call, so its onResult handler stays in place.
     */
    fun showBackDialog(){
        Analytics.logEvent2("LAR_MID_RT")
        backDialog.showSafely(parentFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val binding = AppListBinding.inflate(inflater, container, false)

        binding.also { this.binding = it }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh empty list replaces any selection left from an earlier view, so
        // updateCleanButton starts disabled until items are checked again.
        val emptyList = mutableListOf<LargeFile>()
        FileItemRegistry.items = emptyList

        binding?.toolbar?.title = getString(R.string.title_large_files)
        binding?.toolbar?.backBtn?.setOnClickListener(BackClickListener(this, 1))

        // The value is read right away, so the factory runs here; registering with
        // viewLifecycleOwner removes the callback when the view is destroyed.
        val callback = lazy(LargeFilesBackCallbackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback.value)

        Analytics.logEvent2("LAR_MID_PAGE")
        binding?.also { b ->
            b.toolbar.colorResId = R.color.white
            b.flBtn.setOnClickListener(
                NavigationClickHandler(this, 3))
            // formatSize is called twice on the same total, once for the number and once for its
            // unit, which go into separate views.
            b.tvScannedSize.text = "${AppUtils.formatSize(viewModel.totalSize).size}"
            b.tvScannedUnit.text = AppUtils.formatSize(viewModel.totalSize).unit
        }

        binding?.also { b ->
            b.largeFilesRv.also {
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = getAdapter()
            }
        }

        // If the adapter is null, no handlers are set and the list stays unattached.
        getAdapter()?.also { ad ->
            ad.onChildCheck = SelectionUpdater(ad, this)
            ad.onCheckChanged = TypeSelectionAction(this, ad)
            ad.onFileClick = InsertGroupAction(this)
        }

        // Observing with viewLifecycleOwner detaches the callback at onDestroyView, when the
        // binding it updates becomes null.
        viewModel.displayItemsLiveData.observe(viewLifecycleOwner, Observer(LargeFilesListCallback(this)))
    }

    companion object{
        const val INITIAL_INT = 0

        /**
         * The order of the branches decides the destination. VIP status wins, then
         * shouldShowPrompt, then canShowPrompt. Both the VIP branch and the fallback pop back to
         * MainFragment and keep it on the stack.
         */
        fun navigateBack(fragment: LargeFilesFragment) {
            when {
                App.settings.vipStatus -> {
                    fragment.findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
                }
                AppUtils.shouldShowPrompt() -> {
                    fragment.findNavControllerOrNull()?.navigateSafely(R.id.action_LargeFilesFragment_to_NotifyGuideFragment, bundleOf("from_post" to true))
                }
                AppUtils.canShowPrompt() -> {
                    // When the fragment has no activity, this branch does nothing at all, not even
                    // navigate.
                    fragment.activity?.let { a ->
                        val i = Intent(a, VipActivity::class.java)
                        i.putExtra("from_pop", true)
                        fragment.startActivity(i)
                        fragment.lifecycleScope.launch { GoHomeCoroutine(fragment) }
                    }
                }
                else -> {
                    fragment.findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment, false)
                }
            }
        }

        /**
         * The empty view and the clean button are shown one at a time: show=true displays
         * noDataView and removes flBtn, and false does the reverse.
         */
        fun toggleNoData(fragment: LargeFilesFragment, show: Boolean) {
            val b = fragment.binding
            if (show) {
                b?.noDataView?.visibility = View.VISIBLE
                b?.flBtn?.visibility = View.GONE
            } else {
                b?.noDataView?.visibility = View.GONE
                b?.flBtn?.visibility = View.VISIBLE
            }
        }

        /**
         * The button is enabled only if at least one registry item is checked. Its label then adds
         * the checked sizes, formatted. For example, checked items of 1048576 and 2097152 bytes
         * give a sum of 3145728, which is passed to formatSize.
         */
        fun updateCleanButton(fragment: LargeFilesFragment) {
            try {
                fragment.binding.also { b->
                    if (b != null) {
                        if (FileItemRegistry.items.isNotEmpty() && FileItemRegistry.items.any { it.isChecked }) {
                            b.flBtn.isEnabled = true
                            b.ivBg.isEnabled = true
                            b.lottieCleanClick.visibility = View.VISIBLE
                            b.lottieCleanClick.playLottieDefault("home_btn_bg.json")
                            b.tvClean.text = fragment.getString(R.string.junk_clean_btn) + " ${
                                AppUtils.formatSize(FileItemRegistry.items.filter { it.isChecked }.sumOf { it.size }).fullText()}"
                        } else {
                            b.flBtn.isEnabled = false
                            b.ivBg.isEnabled = false
                            b.lottieCleanClick.cancelAnimation()
                            b.lottieCleanClick.visibility = View.GONE
                            b.tvClean.text = fragment.getString(R.string.junk_clean_btn)
                        }
                    }
                }
            } catch (_: Exception) { }
        }
    }
}
