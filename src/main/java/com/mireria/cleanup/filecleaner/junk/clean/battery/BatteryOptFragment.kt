/*
 * Shows the battery optimisation screen. onCreateView finds each required view and bundles them
 * into a BatteryOptBinding. onViewCreated wires the toolbar back button and the system back
 * callback, then runs InitOptCoroutine once resumed. batteryOpt fades in the title, animates alert
 * colors for the longest duration and plays two SVGA animations. A PermissionSheetDialog's result
 * drives navigation back, and onDestroyView stops animations and drops the binding.
 */
package com.mireria.cleanup.filecleaner.junk.clean.battery

import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.junk.scan.BaseFragment
import app.battery.BackCallbackFactory
import app.battery.BackgroundColorLambda
import app.battery.ClickHandler
import app.battery.InitOptCoroutine
import app.ui.binding.BatteryOptBinding
import kotlinx.coroutines.delay
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.opensource.svgaplayer.SVGAImageView
import app.util.NavControllerUtils
import androidx.navigation.fragment.NavHostFragment
import app.dialog.PermissionSheetDialog
import app.util.TextRevealListener
import app.util.animateAlertColors
import app.util.playSvga
import app.util.popBackStackSafely

class BatteryOptFragment : BaseFragment() {

    /**
     * Action 2 dismisses the sheet and pops to the first of ChargeReportFragment,
     * DeviceInfoFragment or MainFragment that popBackStackSafely reports as handled. Action 1 only
     * dismisses, and any other action is ignored.
     */
    private inner class NavigationBackCallback : Function2<PermissionSheetDialog, Int, Unit> {
        override fun invoke(dialog: PermissionSheetDialog, action: Int) {
            if (action == 2) {
                dialog.dismissSafely()
                val fragment = this@BatteryOptFragment
                // Exceptions from the navigation lookups are caught and printed rather than thrown
                // out of the dialog callback.
                try {
                    // Pop back to the charge report or device info screen, else to the main screen
                    val handledByChargeFrag = NavHostFragment.findNavController(fragment)
                        .popBackStackSafely(R.id.ChargeReportFragment, false)
                    if (handledByChargeFrag) {
                        return
                    }

                    val handledByDeviceFrag = NavHostFragment.findNavController(fragment)
                        .popBackStackSafely(R.id.DeviceInfoFragment, false)
                    if (handledByDeviceFrag) {
                        return
                    }

                    // The last attempt uses a nullable lookup, so if no controller is found
                    // nothing is popped.
                    val nav = NavControllerUtils.findOrNull(fragment) ?: return
                    nav.popBackStackSafely(R.id.MainFragment, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (action == 1) {
                dialog.dismissSafely()
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; the uses here all null-check it because it
     * is absent outside the view's lifetime.
     */
    var binding: BatteryOptBinding? = null

    /**
     * Only the maximum is read, by batteryOpt: 5000 ms here becomes the alert color animation
     * length.
     */
    val durations = arrayListOf(2000L, 3000L, 4000L, 5000L)

    val backHandler = PermissionSheetDialog()

    init {
        // The result callback is attached once, when the fragment is constructed, so the sheet is
        // ready before any view exists.
        backHandler.onResult = NavigationBackCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by ID, and any missing one throws at once with its resource name, so
        // a layout mismatch fails here rather than on first use.
        val view = inflater.inflate(R.layout.fragment_battery_opt, container, false)
        val adLayout =
            view.findViewById<RelativeLayout>(R.id.ad_loading_layout)
                ?: throw missingView(view, R.id.ad_loading_layout)
        val adSvgaView =
            view.findViewById<SVGAImageView>(R.id.ad_loading_svga_iv)
                ?: throw missingView(view, R.id.ad_loading_svga_iv)
        val batteryOptTv = view.findViewById<TextView>(R.id.battery_opt_tv)
            ?: throw missingView(view, R.id.battery_opt_tv)
        val chargingOptView =
            view.findViewById<BatteryOptItemView>(R.id.charging_opt_view)
                ?: throw missingView(view, R.id.charging_opt_view)
        val consumptionOptView =
            view.findViewById<BatteryOptItemView>(R.id.consumption_opt_view)
                ?: throw missingView(view, R.id.consumption_opt_view)
        val currentOptView =
            view.findViewById<BatteryOptItemView>(R.id.current_opt_view)
                ?: throw missingView(view, R.id.current_opt_view)
        val optLayout = view.findViewById<LinearLayout>(R.id.opt_ll)
            ?: throw missingView(view, R.id.opt_ll)
        val resultLayout = view.findViewById<RelativeLayout>(R.id.result_rl)
            ?: throw missingView(view, R.id.result_rl)
        val rootLayout = view.findViewById<RelativeLayout>(R.id.root_rl)
            ?: throw missingView(view, R.id.root_rl)
        val svgaView = view.findViewById<SVGAImageView>(R.id.svga_iv)
            ?: throw missingView(view, R.id.svga_iv)
        val toolbar = view.findViewById<AppToolbar>(R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        val voltageOptView =
            view.findViewById<BatteryOptItemView>(R.id.voltage_opt_view)
                ?: throw missingView(view, R.id.voltage_opt_view)

        // Requires the layout root to be a LinearLayout; any other root throws ClassCastException.
        val bgView = view as LinearLayout
        val newBinding = BatteryOptBinding(
            bgView,
            adLayout,
            adSvgaView,
            batteryOptTv,
            chargingOptView,
            consumptionOptView,
            currentOptView,
            optLayout,
            resultLayout,
            rootLayout,
            svgaView,
            toolbar,
            voltageOptView
        )
        binding = newBinding

        return view
    }

    /**
     * The message carries the full resource name, such as package:id/opt_ll, so the absent ID is
     * identifiable.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * Suspends for a fixed 2 s between the two SVGA animations, so it must be called from a
     * coroutine. It reads everything through the passed fragment rather than this.
     */
    suspend fun batteryOpt(fragment: BatteryOptFragment) {
        val titleText = fragment.binding?.title
        if (titleText != null) {
            val labelText = fragment.getString(R.string.battery_opt_label)

            // The title fades from transparent to 70% opacity over 1 s after a 0.5 s delay, and
            // TextRevealListener is handed the label string.
            val animator = android.animation.ObjectAnimator.ofFloat(titleText, "alpha", 0f, 0.7f)
            animator.duration = 1000
            animator.startDelay = 500

            val revealListener = TextRevealListener(titleText, labelText)
            animator.addListener(revealListener)
            animator.start()
        }

        // The longest entry of durations, 5000 ms, is used, falling back to 0 if the list is
        // empty.
        animateAlertColors(fragment, fragment.durations.maxOrNull() ?: 0L, BackgroundColorLambda(fragment))

        val animView = fragment.binding?.animationView
        if (animView != null) {
            // The process animation starts after the fixed 2 s wait, not when the start animation
            // finishes. If the view is gone, neither plays.
            playSvga(animView, "battery_opt_start.svga", 1, false)
            delay(2000L)
            playSvga(animView, "battery_opt_process.svga", 0, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The sheet is dismissed with the view, and animations are stopped and the four item views
        // released before the binding is dropped, since nothing reaches them afterwards.
        backHandler.dismissSafely()
        binding?.let {
            it.animationView.stopAnimation(true)
            it.animationView.clear()
            it.batteryItemOne.release()
            it.batteryItemTwo.release()
            it.batteryItemFour.release()
            it.batteryItemThree.release()
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val bindingVal = binding
        // Each nullable level is checked, so a missing toolbar or button just leaves the back
        // button without a handler.
        if (bindingVal != null) {
            val toolbar = bindingVal.toolbar
            if (toolbar != null) {
                val backButton = toolbar.backBtn
                if (backButton != null) {
                    val clickListener = ClickHandler(this, 0)
                    backButton.setOnClickListener(clickListener)
                }
            }
        }

        val callbackHolder = lazy(BackCallbackFactory(this))

        val activity = requireActivity()
        val dispatcher = activity.onBackPressedDispatcher
        // The lazy holder is forced immediately. Registering with viewLifecycleOwner removes the
        // callback automatically when the view is destroyed.
        dispatcher.addCallback(viewLifecycleOwner, callbackHolder.value)


        val holder2 = lifecycleScope
        val fragment = this
        // InitOptCoroutine runs only while the fragment is at least resumed and is suspended when
        // it pauses. Being in the fragment's lifecycleScope, it is cancelled when the fragment is
        // destroyed, not when the view is.
        holder2.launchWhenResumed { InitOptCoroutine(fragment).run() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
