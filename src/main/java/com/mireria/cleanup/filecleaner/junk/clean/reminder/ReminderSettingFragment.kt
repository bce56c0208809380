/*
 * Shows the reminder settings page and keeps two switches in step with App.settings. onCreateView
 * inflates the layout, looks up three required child views and stores them in a binding field.
 * onViewCreated then reads that field, wires the toolbar back button and system back, and restores
 * and watches the switches. The binding must be set before onViewCreated runs. A missing child
 * view stops inflation with an exception that names its resource ID.
 */
package com.mireria.cleanup.filecleaner.junk.clean.reminder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.ReminderPageBinding
import app.util.findNavControllerOrNull

class ReminderSettingFragment : BaseFragment() {
    /**
     * Null until onCreateView stores it; onViewCreated reads it with safe calls, so a null binding
     * skips the toolbar click and the switch setup.
     */
    private var binding: ReminderPageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        val view =
            inflater.inflate(R.layout.fragment_reminder_setting, container, false) as RelativeLayout
        // Builds, but does not throw, the exception for an absent child, naming its resource so
        // the failure shows which view is missing.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val notifyReminderItem =
            ViewBindings.findChildViewById<ReminderSettingItem>(view, R.id.notify_reminder_item)
                ?: throw missingView(R.id.notify_reminder_item)
        val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val uninstallReminderItem =
            ViewBindings.findChildViewById<ReminderSettingItem>(view, R.id.uninstall_reminder_item)
                ?: throw missingView(R.id.uninstall_reminder_item)
        binding = ReminderPageBinding(
            view,
            notifyReminderItem,
            toolbar,
            uninstallReminderItem
        )
        return view
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onBackPressed goes through the back dispatcher, so the callback below handles the
        // toolbar button and system back alike: back to the settings tab, or, with nothing to
        // pop, by finishing the host activity.
        binding?.toolbar?.backBtn?.setOnClickListener { requireActivity().onBackPressed() }
        val showBackCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (findNavControllerOrNull()?.popBackStack() != true) requireActivity().finish()
                }
            }
        }
        // Tied to viewLifecycleOwner, the callback is removed when this view is destroyed and
        // added again on the next view creation; being enabled and added last, it is asked before
        // callbacks added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, showBackCallback)
        // With no binding, the back handling above stays registered but neither switch is restored
        // or listened to.
        val page = binding ?: return
        val firstItem = page.secondReminder
        val firstItemSwitch = firstItem.getSwitchMaterial()
        // The checked state is set before the listener is attached, so restoring the saved value
        // fires no change callback; each change is saved.
        firstItemSwitch.isChecked = App.settings.uninstallReminderNotificationEnable
        firstItem.setOnCheckedChangeListener { _, checked -> App.settings.uninstallReminderNotificationEnable = checked }
        val secondItem = page.firstReminder
        val secondItemSwitch = secondItem.getSwitchMaterial()
        // Same order as the first item: load the saved flag, then attach the listener that writes
        // changes back.
        secondItemSwitch.isChecked = App.settings.isNotifyCollectEnable
        secondItem.setOnCheckedChangeListener { _, checked -> App.settings.isNotifyCollectEnable = checked }
    }

    companion object {
        const val DEFAULT_VALUE3 = 0
    }
}
