/*
 * Shows the clock settings screen, with two switch rows bound to App.settings.clockPlaySound and
 * App.settings.clockShowDate. onCreateView builds SettingsBinding and throws with the missing
 * view's resource name if any view is absent. Each row's click handler flips the stored value.
 * ClockFragment reads the sound setting in initSound and the date setting when its view is
 * created.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.SettingsBinding
import app.ui.click.HomeClickHandler

class ClockSettingFragment : BaseFragment() {
    companion object {
        const val defaultValue = 0
    }

    var binding: SettingsBinding? = null

    /**
     * id is updated before each lookup, so the throw at the end names whichever required view was
     * missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_clock_setting, container, false)

        var id = R.id.clock_setting_play_sound
        val clockSwitch1 = ViewBindings.findChildViewById<ClockSettingItem>(root, id)
        if (clockSwitch1 != null) {
            id = R.id.clock_setting_show_date
            val clockSwitch2 = ViewBindings.findChildViewById<ClockSettingItem>(root, id)

            if (clockSwitch2 != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<AppToolbar>(root, id)

                if (toolbar != null) {
                    // The layout root must be a LinearLayout or this cast throws.
                    val rootLayout = root as LinearLayout
                    binding = SettingsBinding(rootLayout, clockSwitch1, clockSwitch2, toolbar)
                    return rootLayout
                }
            }
        }
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus((missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, no switches are initialised and no listeners are attached.
        if (binding == null) return

        // Handle play sound
        binding!!.firstSetting.switchMaterial.isChecked = App.settings.clockPlaySound
        // The click is handled on the row container. The new state is the inverse of the stored
        // setting, not of the switch's current state, so each tap on the row inverts the stored
        // value.
        binding!!.firstSetting.llSwitchMaterial.setOnClickListener {
            // Flips the stored setting and shows the new state.
            binding!!.firstSetting.switchMaterial.isChecked = !App.settings.clockPlaySound
            // Writes back what the switch now shows, so the stored setting and the switch end up
            // the same.
            App.settings.clockPlaySound = binding!!.firstSetting.switchMaterial.isChecked
        }

        // Handle show date
        binding!!.secondSetting.switchMaterial.isChecked = App.settings.clockShowDate
        // Works the same way as the sound row. ClockFragment reads this value only when its view
        // is created, so a clock view that already exists keeps its date line as it is.
        binding!!.secondSetting.llSwitchMaterial.setOnClickListener {
            binding!!.secondSetting.switchMaterial.isChecked = !App.settings.clockShowDate
            App.settings.clockShowDate = binding!!.secondSetting.switchMaterial.isChecked
        }

        // Handle back button click
        binding!!.toolbar.backBtn.setOnClickListener(HomeClickHandler(this, 0))
    }

}
