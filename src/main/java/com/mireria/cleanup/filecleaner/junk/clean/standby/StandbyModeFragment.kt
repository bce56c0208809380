/*
 * Shows a standby-mode screen of eight setting rows, a tips text and a toolbar, filling the texts
 * from an integer mode read from the fragment arguments. onCreateView inflates the layout and
 * resolves every required child into a StandbyListBinding kept in binding, throwing with the
 * missing id if any child is absent. onViewCreated then reads that binding, so nothing is filled
 * in while binding is null. The mode picks one of three string sets. Five rows get a settings icon
 * that opens the matching system settings screen through launchIntentOrSettings, which falls back
 * to the general settings page.
 */
package com.mireria.cleanup.filecleaner.junk.clean.standby

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.standby.StandbyModeBackFactory
import app.junk.scan.BaseFragment
import app.util.findNavControllerOrNull
import app.ui.binding.StandbyListBinding
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R

class StandbyModeFragment : BaseFragment() {

    /**
     * Holds the views resolved in onCreateView and stays null until every required child has been
     * found there; onViewCreated's safe calls skip all setup while it is null.
     */
    var binding: StandbyListBinding? = null

    companion object {
        /**
         * Mode used when the fragment has no arguments bundle at all; 0 selects the super power
         * saving texts in onViewCreated.
         */
        const val defaultMode = 0
    }

    /**
     * If startActivity throws for any reason, for example because no activity on the device
     * handles the action, the stack trace is printed and the general system settings screen is
     * opened instead. The fallback call sits outside the try, so an exception from it reaches the
     * caller, here a click listener.
     */
    fun launchIntentOrSettings(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_standby_mode, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.bluetooth_view
        // Each lookup updates missingId before searching, so a null result jumps out of this
        // labelled block with missingId naming exactly the view that failed. For example, if
        // gps_view is absent, missingId was set to gps_view just before, and the later lookups
        // never run.
        run lookup@{
            val itemOne = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.bluetooth_view) ?: return@lookup
            missingId = R.id.brightness_view
            val itemTwo = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.brightness_view) ?: return@lookup
            missingId = R.id.gps_view
            val itemThree = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.gps_view) ?: return@lookup
            missingId = R.id.nfc_view
            val itemFour = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.nfc_view) ?: return@lookup
            missingId = R.id.sleep_time_view
            val itemFive = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.sleep_time_view) ?: return@lookup
            missingId = R.id.sync_view
            val itemSix = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.sync_view) ?: return@lookup
            missingId = R.id.tips_tv
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tips_tv) ?: return@lookup
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar) ?: return@lookup
            missingId = R.id.vibrate_view
            val itemSeven = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.vibrate_view) ?: return@lookup
            missingId = R.id.wifi_view
            val itemEight = ViewBindings.findChildViewById<StandbyItemView>(view, R.id.wifi_view) ?: return@lookup
            // The root of the inflated layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            val root = view as LinearLayout
            binding = StandbyListBinding(root, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix,
                titleText, toolbar, itemSeven, itemEight)
            // This return exits onCreateView itself, so the throw below runs only after a failed
            // lookup.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override  fun onResume() {
        super.onResume()
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow pops the navigation back stack; if no NavController is found the tap does
        // nothing.
        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavControllerOrNull()?.popBackStack()
        }
        val backFactory by lazy { StandbyModeBackFactory(this) }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view adds a fresh one instead of stacking them. The callback is whatever
        // invoking the lazily built factory returns.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backFactory())
        binding?.apply {
            // The two defaults differ. With no arguments bundle the mode is defaultMode, 0, giving
            // the super power saving texts, while a bundle without a ModeCode entry yields 2, the
            // default texts.
            val modeType = arguments?.getInt("ModeCode", 2) ?: defaultMode
            // Declared without values so the compiler checks that every when branch assigns all
            // ten strings before they are used below.
            val title: String
            val tips: String
            val itemSevenText: String //vibration
            val itemTwoText: String //brightness
            val itemFiveText: String //sleepTime
            val itemOneText: String //blue
            val itemEightText: String // wifi
            val itemSixText: String // sync
            val itemFourText: String // nfc
            val itemThreeText: String // gps
            // In mode 0 the bluetooth, wifi, sync, nfc and gps rows share one turn-off text; mode
            // 1 gives the wifi row (itemEight) its own text. Mode 2 and every unknown value show
            // the same default string in every row.
            when (modeType) {
                0 -> {
                    title = getString(R.string.standby_mode_super_power_saving_fragment_title)
                    tips = getString(R.string.standby_mode_super_power_saving_tips_content)
                    itemSevenText = getString(R.string.standby_mode_super_power_saving_vibration_content)
                    itemTwoText = getString(R.string.standby_mode_super_power_saving_brightness_content)
                    itemFiveText = getString(R.string.standby_mode_super_power_saving_sleep_time_content)
                    itemOneText = getString(R.string.standby_mode_super_power_saving_turn_off_content)
                    itemEightText = getString(R.string.standby_mode_super_power_saving_turn_off_content)
                    itemSixText = getString(R.string.standby_mode_super_power_saving_turn_off_content)
                    itemFourText = getString(R.string.standby_mode_super_power_saving_turn_off_content)
                    itemThreeText = getString(R.string.standby_mode_super_power_saving_turn_off_content)
                }
                1 -> {
                    title = getString(R.string.standby_mode_power_saving_fragment_title)
                    tips = getString(R.string.standby_mode_power_saving_tips_content)
                    itemSevenText = getString(R.string.standby_mode_power_saving_vibration_content)
                    itemTwoText = getString(R.string.standby_mode_power_saving_brightness_content)
                    itemFiveText = getString(R.string.standby_mode_power_saving_sleep_time_content)
                    itemOneText = getString(R.string.standby_mode_power_saving_turn_off_content)
                    itemEightText = getString(R.string.standby_mode_power_saving_wifi_content)
                    itemSixText = getString(R.string.standby_mode_power_saving_turn_off_content)
                    itemFourText = getString(R.string.standby_mode_power_saving_turn_off_content)
                    itemThreeText = getString(R.string.standby_mode_power_saving_turn_off_content)
                }
                2 -> {
                    title = getString(R.string.standby_mode_default_fragment_title)
                    tips = getString(R.string.standby_mode_default_tips_content)
                    itemSevenText = getString(R.string.standby_mode_default)
                    itemTwoText = getString(R.string.standby_mode_default)
                    itemFiveText = getString(R.string.standby_mode_default)
                    itemOneText = getString(R.string.standby_mode_default)
                    itemEightText = getString(R.string.standby_mode_default)
                    itemSixText = getString(R.string.standby_mode_default)
                    itemFourText = getString(R.string.standby_mode_default)
                    itemThreeText = getString(R.string.standby_mode_default)
                }
                else -> {
                    title = getString(R.string.standby_mode_default_fragment_title)
                    tips = getString(R.string.standby_mode_default_tips_content)
                    itemSevenText = getString(R.string.standby_mode_default)
                    itemTwoText = getString(R.string.standby_mode_default)
                    itemFiveText = getString(R.string.standby_mode_default)
                    itemOneText = getString(R.string.standby_mode_default)
                    itemEightText = getString(R.string.standby_mode_default)
                    itemSixText = getString(R.string.standby_mode_default)
                    itemFourText = getString(R.string.standby_mode_default)
                    itemThreeText = getString(R.string.standby_mode_default)
                }
            }
            toolbar.title = title
            titleText.text = tips
            // The vibration, brightness and sleep time rows only receive text; their settings
            // icons are left as the layout defines them.
            itemSeven.contentTv.text = itemSevenText
            itemTwo.contentTv.text = itemTwoText
            itemFive.contentTv.text = itemFiveText
            itemOne.contentTv.text = itemOneText
            // Each of the next five rows gets a click handler on its settings icon for the
            // matching system settings action, and the icon is made visible whatever the mode.
            itemOne.settingIv.setOnClickListener {
                launchIntentOrSettings(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            itemOne.settingIv.visibility = View.VISIBLE
            itemEight.contentTv.text = itemEightText
            itemEight.settingIv.setOnClickListener {
                launchIntentOrSettings(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            itemEight.settingIv.visibility = View.VISIBLE
            itemSix.contentTv.text = itemSixText
            itemSix.settingIv.setOnClickListener {
                launchIntentOrSettings(Intent(Settings.ACTION_SYNC_SETTINGS))
            }
            itemSix.settingIv.visibility = View.VISIBLE
            itemFour.contentTv.text = itemFourText
            itemFour.settingIv.setOnClickListener {
                launchIntentOrSettings(Intent(Settings.ACTION_NFC_SETTINGS))
            }
            itemFour.settingIv.visibility = View.VISIBLE
            itemThree.contentTv.text = itemThreeText
            itemThree.settingIv.setOnClickListener {
                launchIntentOrSettings(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            itemThree.settingIv.visibility = View.VISIBLE
        }
    }

}
