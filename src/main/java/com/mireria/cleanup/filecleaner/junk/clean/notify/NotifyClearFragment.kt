/*
 * Runs a notification-clearing screen: it reads the stored notification count from the app
 * database, animates a counter up to it, and deletes the stored rows. Once the fragment is
 * resumed, the counter animation plays, a permission sheet is shown and awaited, and
 * navigateToResult swaps in a finish animation before opening the result screen. The
 * loadingVisible flag links that flow to the back handler, which pops the back stack only after
 * navigateToResult has cleared the flag. The binding and the background job belong to the view
 * lifecycle and are released in onDestroyView.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.util.AppFlags
import app.util.NavControllerUtils
import app.dialog.PermissionSheetDialog
import app.ui.binding.AdLottieBinding
import app.util.Analytics
import app.util.launchIntAnimator
import app.util.navigateSafely
import app.util.playLottie
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotifyClearFragment : BaseFragment() {
    private var binding: AdLottieBinding? = null
    private var job: Job? = null
    private val viewModel: SharedViewModel by activityViewModels()
    /**
     * Stays true until navigateToResult runs; while it is true, the system back callback consumes
     * the press without navigating.
     */
    var loadingVisible = true
    /**
     * Created once per fragment instance, not per view. Action 1 only closes the sheet; action 2
     * closes it and then calls navigateHome in the dialog's own lifecycleScope, because inside
     * apply this is the dialog.
     */
    val dialog = PermissionSheetDialog().apply {
        onResult = onResult@{ sheet, action ->
            when (action) {
                1 -> {
                    dismiss()
                }
                2 -> {
                    dismiss()
                    this.lifecycleScope.launch {

                        navigateHome(sheet)
                    }
                }
            }
        }
    }


    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Runs on the main thread from the resumed coroutine. It clears loadingVisible so back
     * navigation works during the final animation, logs either the guide or the regular clean
     * event, and waits 1600 ms so the ok animation can play before leaving.
     */
    private suspend fun navigateToResult() {
        binding?.let {
            loadingVisible = false
            it.toolbar.visibility = View.INVISIBLE
        }

        binding?.let {
            loadingVisible = false
            it.messageText.visibility = View.GONE
            it.firstAnimation.visibility = View.GONE
            it.secondAnimation.visibility = View.VISIBLE
            it.secondAnimation.playLottie("ok.json", 1)
        }

        if (AppFlags.guideClean) {
            Analytics.logEvent("GUIDE_CLEAN_COM")
        } else {
            Analytics.logEvent("JUNK_CLEAN_SUC")
        }


        delay(1600L)

        val inBundle = Bundle().apply {
            this.putInt("from_type", ResultFragment.NOTIFY_TYPE)
        }

        // If findController returns null, navigation is skipped without an error.
        NavControllerUtils.findController(this@NotifyClearFragment)?.navigateSafely(
            R.id.action_NotifyClearFragment_to_ResultFragment,
            inBundle
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the child views of fragment_notify_clear by hand, reporting the first missing id
        val view = inflater.inflate(R.layout.fragment_notify_clear, container, false)
        // missingId is set just before each lookup, so a null lookup leaves it naming that id; for
        // example, if tv_pro is absent, the exception reports R.id.tv_pro.
        var missingId = R.id.ad_loading_layout
        val adLoadingLayout = ViewBindings.findChildViewById<AdLoadingView>(view, R.id.ad_loading_layout)
        if (adLoadingLayout != null) {
            missingId = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                missingId = R.id.lottie_view_ok
                val lottieViewOk = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view_ok)
                if (lottieViewOk != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.tv_pro
                        val tvPro = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pro)
                        if (tvPro != null) {
                            // The cast expects a RelativeLayout as the layout root and throws
                            // ClassCastException for any other root type.
                            val root = view as RelativeLayout
                            binding = AdLottieBinding(root, adLoadingLayout, lottieView, lottieViewOk, toolbar, tvPro)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels only the IO coroutine held in job; the block started with launchWhenResumed
        // belongs to lifecycleScope and is not a child of job.
        job?.cancel()
        dialog.dismissSafely()
        // Cleared so that later coroutine steps, which read binding through let, skip view work
        // once the view is gone.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("NC_CLEAN_PAGE")


        // The toolbar back button pops unconditionally, unlike the system back press handled
        // below.
        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavController().popBackStack()
        }


        val backCallback = lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (loadingVisible.not()) findNavController().popBackStack()
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed along with the view. Because it
        // is enabled, it takes every system back press and ignores those made while loadingVisible
        // is true.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)



        job = lifecycleScope.launch(Dispatchers.IO) {
            val notifyList = App.database.notifyDao().getCount()
            val notifySize = notifyList
            withContext(Dispatchers.Main) {
                try {
                    binding?.let {
                        // Holds the animation and the dialog until the fragment is resumed, so
                        // neither starts while it is in the background.
                        lifecycleScope.launchWhenResumed {
                            binding?.let {
                                it.firstAnimation.apply {
                                    playLottie("notify_clean.json")
                                }
                                // Counts from 0 to the stored count over 1500 ms; with 5 rows, the
                                // text moves from 0/5 to 5/5.
                                launchIntAnimator(INITIAL_STEP, notifySize, 1500L, true, onUpdate = { value: Int ->
                                    it.messageText.text = "$value/$notifySize"
                                })
                            }
                            delay(1800)
                            // Reached after the 1800 ms pause; navigateToResult runs only once
                            // showAndAwait returns.
                            dialog.showAndAwait()
                            navigateToResult()
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            // Runs as soon as the Main block returns, which is right after launchWhenResumed
            // schedules its work, so the rows are deleted without waiting for the animation or the
            // dialog.
            App.database.notifyDao().clearAll()
        }



    }
}
