package com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.SvgaToolbarBinding
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.delay
import app.util.findNavController
import app.battery2.ClickHandler
import app.battery2.ScanBackCallbackProvider
import app.util.navigateSafely
import app.util.playSvga

class BatteryAnalysisScanFragment : Fragment() {

    private var binding: SvgaToolbarBinding? = null

    /**
     * Built lazily, so the dialog is created only when the scan first reaches it.
     */
    val loadingDialog by lazy {
        PermissionSheetDialog().apply {
            isCancelable = true
            onResult = ScanDialogCallback(this@BatteryAnalysisScanFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_battery_analysis_scan, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.svga_iv
        val svgaView = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.svga_iv)
        if (svgaView != null) {
            // Updated before the toolbar lookup so the exception names the toolbar once the
            // animation view was found.
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                val root = view as RelativeLayout
                binding = SvgaToolbarBinding(root, svgaView, toolbar)
                return root
            }
        }
        // Reached only when a required child view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, since it goes through the binding.
        binding?.svgaView?.stopAnimation(true)
        // Later binding calls, such as in runScan, become no-ops once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener(ClickHandler(this@BatteryAnalysisScanFragment, 0))
        val backCallback by lazy(ScanBackCallbackProvider(this@BatteryAnalysisScanFragment))
        // Tied to viewLifecycleOwner, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        // Pauses while the fragment is below STARTED, so the delay and dialog wait resume on
        // return.
        lifecycleScope.launchWhenStarted {
            runScan()
        }
    }

    suspend fun runScan() {
        binding?.svgaView?.playSvga("battery_analysis_scan.svga")
        // The animation plays for 3000 ms before the dialog appears.
        delay(3000)
        loadingDialog.showAndAwait()
        // Navigation waits until showAndAwait returns.
        findNavController()?.navigateSafely(R.id.action_BatteryAnalysisScanFragment_to_BatteryAnalysisFragment)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
