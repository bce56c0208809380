/*
 * Shows the image compression scan screen and wires its back handling. onCreateView inflates the
 * layout and builds a ScanScreenBinding from five required child views, throwing with the name of
 * the first one it cannot find. Once the view exists, onViewCreated starts the permission request
 * coroutine for when the fragment is resumed. It also makes the toolbar back button open a
 * PermissionSheetDialog whose result goes to MainFragmentBackAction, and registers a system
 * back-press callback built by ScanBackCallbackFactory.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.PermissionSheetDialog
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.imagecompress.permissionRequestCoroutine
import app.imagecompress.ScanBackCallbackFactory
import app.junk.scan.BaseFragment
import app.junk.scan.SharedViewModel
import app.ui.binding.ScanScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.ad.AdLoadingView
import com.mireria.cleanup.filecleaner.junk.clean.view.ScanView

class ImageCompressionScanFragment : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only when every child view is found; onViewCreated reads it through safe calls.
     */
    var binding: ScanScreenBinding? = null
    var isBound = false
    val viewModel: SharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_image_compression_scan, container, false)
        // Tracks the id of the child currently being looked up, reported if it is missing
        var missingId = R.id.ad_loading_layout
        val adLoadingLayout = ViewBindings.findChildViewById<AdLoadingView>(root, R.id.ad_loading_layout)
        if (adLoadingLayout != null) {
            missingId = R.id.cl_anim
            val clAnim = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_anim)
            if (clAnim != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lottie_view)
                if (lottieView != null) {
                    missingId = R.id.scan_view
                    val scanView = ViewBindings.findChildViewById<ScanView>(root, R.id.scan_view)
                    if (scanView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<AppToolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            binding = ScanScreenBinding(
                                root as LinearLayout,
                                adLoadingLayout,
                                clAnim,
                                lottieView,
                                scanView,
                                toolbar
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // missingId was moved forward before each lookup, so it names the first child not found;
        // for example, a missing scan_view puts its resource name in the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The dialog is built on the first back-button tap and the same instance is shown on every
     * later tap.
     */
    val lazyScanConfig = lazy {
        val dialog = PermissionSheetDialog()
        dialog.onResult = MainFragmentBackAction
        dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenResumed runs the block only while the fragment is resumed and suspends it
        // whenever the fragment leaves that state.
        lifecycleScope.launchWhenResumed { permissionRequestCoroutine(this@ImageCompressionScanFragment) }
        binding?.toolbar?.backBtn?.setOnClickListener {
            lazyScanConfig.value.showSafely(parentFragmentManager)
        }
        // Reading value right after creating the lazy runs the factory at once.
        val onBackKey = lazy(ScanBackCallbackFactory(this))
        // Using viewLifecycleOwner removes the callback when the view is destroyed, so it cannot
        // outlive the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackKey.value)
    }
}
