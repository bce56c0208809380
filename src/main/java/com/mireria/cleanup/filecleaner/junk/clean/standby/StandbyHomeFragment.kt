/*
 * Shows three standby modes, each with an estimated battery time, and applies the chosen mode to
 * the phone's ringer, screen brightness and screen timeout. onViewCreated fills the items list in
 * mode order, so a list position equals a mode number. updateSelection then highlights one row,
 * writes the system settings and sets App.settings.inPowerSave. Writing those settings needs the
 * write-settings permission: onResume asks for it through a dialog, and onActivityResult saves the
 * pending selectedMode into App.settings.powerSaveMode once the permission is granted.
 */
package com.mireria.cleanup.filecleaner.junk.clean.standby

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.junk.scan.BaseFragment
import app.standby.ActivityClickHandler
import app.standby.ConfigAndScan
import app.standby.StandbyHomeBackFactory
import app.ui.click.FragmentClickHandler
import app.dialog.PermissionDialog
import app.util.BatteryUtils
import app.util.canWriteSettings
import app.util.openWriteSettings
import app.util.setRingerMode2
import app.util.setScreenBrightness
import app.util.setScreenTimeout
import app.util.splitDuration
import app.util.toTwoDigits
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.FragmentStandbyHomeBinding

class StandbyHomeFragment : BaseFragment() {
    var binding: FragmentStandbyHomeBinding? = null

    /**
     * Views of the three mode rows, filled in onViewCreated: index 0 is super power save, 1 is
     * power save and 2 is default, matching the mode numbers that updateSelection switches on.
     */
    private val items: MutableList<StandbyHomeItem> = mutableListOf()

    /**
     * Starts from the saved mode when the fragment is created; updateSelection overwrites it, and
     * onActivityResult persists whatever it holds.
     */
    var selectedMode = App.settings.powerSaveMode

    private val permissionDialog by lazy(::PermissionDialog)

    fun updateSelection(index: Int) {
        // An out-of-range call, or one made before the rows exist, returns before anything
        // changes, so selectedMode and the system settings keep their old values; for example,
        // index 3 with three rows is ignored.
        if (items.isEmpty() || index < 0 || index > items.lastIndex){
            return
        }
        items[index].viewDetailViewTv.visibility = View.VISIBLE
        items[index].checkIv.setImageResource(R.drawable.ic_check)
        // Every other row hides its detail link and shows the unchecked icon, so exactly one row
        // is marked.
        items.indices.forEach { otherIndex ->
            if (otherIndex != index) {
                items[otherIndex].viewDetailViewTv.visibility = View.GONE
                items[otherIndex].checkIv.setImageResource(R.drawable.ic_uncheck)
            }
        }
        selectedMode = index
        // Modes 0 and 1 change the ringer mode and set inPowerSave; mode 2 leaves the ringer alone
        // and clears inPowerSave. Timeouts are in milliseconds, so 15 seconds becomes 15000.
        when (selectedMode) {
            0 -> {
                context?.let{
                    setRingerMode2(it, 1)
                    setScreenBrightness(it, 64)
                    setScreenTimeout(it, 15 * DateUtils.SECOND_IN_MILLIS.toInt())
                }

                App.settings.inPowerSave = true
            }
            1 -> {
                context?.let{
                    setRingerMode2(it, AudioManager.RINGER_MODE_VIBRATE)
                    setScreenBrightness(it, 77)
                    setScreenTimeout(it, 25 * DateUtils.SECOND_IN_MILLIS.toInt())
                }
                App.settings.inPowerSave = true
            }
            2 -> {
                context?.let{
                    setScreenBrightness(it, 191)
                    setScreenTimeout(it, 60 * DateUtils.SECOND_IN_MILLIS.toInt())
                }
                App.settings.inPowerSave = false
            }
        }
    }

    fun showWriteSettingsDialog() {
        permissionDialog.tipResId = R.string.standby_write_settings_tips
        permissionDialog.onAllowListener = {
            it.dismissSafely()
            try {
                // 1002 is the request code that onActivityResult checks for when the user comes
                // back from the settings screen.
                this@StandbyHomeFragment.openWriteSettings(1002)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        permissionDialog.showSafely(parentFragmentManager)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the write-settings screen
        if (requestCode == 1002 && Settings.System.canWrite(requireContext())) {
            // The choice is persisted only once the permission is granted, and it is reapplied now
            // that the settings can be written.
            App.settings.powerSaveMode = selectedMode
            updateSelection(selectedMode)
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
        return FragmentStandbyHomeBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onResume() {
        super.onResume()
        // The dialog reappears on every resume until the permission is granted.
        if (!requireContext().canWriteSettings) {
            showWriteSettingsDialog()
        }
        // Reapplies the saved mode, which also resets selectedMode to that value.
        updateSelection(App.settings.powerSaveMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickHandler(this, 4))
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not pile up each time the view is recreated.
        val callback by lazy(StandbyHomeBackFactory(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        binding?.let { currentBinding ->
            val batteryManager = BatteryLevelManager.getInstance()
            val batteryStatus = batteryManager.getStatus()
            binding?.batteryTimeTitleTipsTv?.text = context?.getString(R.string.standby_time_title)
            binding?.batteryHourTv?.text = toTwoDigits(batteryStatus.hour)
            binding?.batteryMinuteTv?.text = toTwoDigits(batteryStatus.minute)
            items.apply {
                // The list is cleared first so that a recreated view does not append a second set
                // of rows.
                clear()
                add(currentBinding.superPowerSaveItem)
                add(currentBinding.powerSaveItem)
                add(currentBinding.defaultSaveItem)
            }
            items.forEachIndexed { index, standbyHomeItem ->
                // 0: super power save, 1: power save, 2: default
                val mode = when (index) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
                val averageEstimatedDurations = run {
                    // average() of an empty collection gives NaN, so the guard turns it into 0.0
                    // and every row then shows zero time.
                    val estimatedDurationOrNull = BatteryLevelManager.getInstance().estimatedDurations.average()
                    if (!estimatedDurationOrNull.isFinite()) 0.0 else estimatedDurationOrNull
                }
                val batteryLevel = BatteryUtils.getBatteryLevel()
                // Worked example: an average of 0.5 with battery level 80 gives 40. Mode 0 shows
                // 40 × 2.5 = 100, mode 1 shows 40 × 1.5 = 60, and mode 2 shows 40 unchanged;
                // toLong drops any fraction.
                val duration = (averageEstimatedDurations * batteryLevel).toLong()
                val splitDuration = when (mode) {
                    0 -> (duration * 2.5f).toLong().splitDuration()
                    1 -> (duration * 1.5f).toLong().splitDuration()
                    else -> splitDuration(duration)
                }
                // The string resource is parsed as HTML, so markup in it is rendered; hour and
                // minute appear as plain numbers, not zero-padded like the header.
                standbyHomeItem.contentTv.text = Html.fromHtml(getString(
                    R.string.standby_home_content,
                    splitDuration.hour.toString(),
                    splitDuration.minute.toString()
                ))
                standbyHomeItem.setOnClickListener(ActivityClickHandler(this, mode))
                // The detail link receives the list position, which equals the mode number.
                standbyHomeItem.viewDetailViewTv.setOnClickListener(ConfigAndScan(index, this))
            }
        }
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
