/*
 * Builds a test screen of 22 buttons and a toolbar, resolving each one from the inflated layout
 * into a TestNotificationBinding stored in binding. onCreateView looks the children up one by one
 * and throws with the id of the first one it cannot find. onViewCreated then uses the binding to
 * make the toolbar's back button pop the navigation back stack. In this class only that back
 * button is given a click handler.
 */
package com.mireria.cleanup.filecleaner.junk.clean.testnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import bindings.TestNotificationBinding
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.findNavControllerOrNull

class TestNotificationFragment : BaseFragment() {

    /**
     * Set only after all 23 required views are found in onCreateView; while it is null,
     * onViewCreated's safe calls skip wiring the back button.
     */
    var binding: TestNotificationBinding? = null

    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notification_test, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.send_1
        // The ids are searched in name order, send_1, send_10, send_11, send_13 and so on, with no
        // send_12. missingId is updated before each search, so an early return from the labelled
        // block leaves it naming the view that was not found; a missing send_13, for instance,
        // puts send_13 in the message and stops the search there.
        run lookup@{
            val sendNotification1 = ViewBindings.findChildViewById<Button>(view, R.id.send_1) ?: return@lookup
            missingId = R.id.send_10
            val sendNotification10 = ViewBindings.findChildViewById<Button>(view, R.id.send_10) ?: return@lookup
            missingId = R.id.send_11
            val sendNotification11 = ViewBindings.findChildViewById<Button>(view, R.id.send_11) ?: return@lookup
            missingId = R.id.send_13
            val sendNotification13 = ViewBindings.findChildViewById<Button>(view, R.id.send_13) ?: return@lookup
            missingId = R.id.send_14
            val sendNotification14 = ViewBindings.findChildViewById<Button>(view, R.id.send_14) ?: return@lookup
            missingId = R.id.send_15
            val sendNotification15 = ViewBindings.findChildViewById<Button>(view, R.id.send_15) ?: return@lookup
            missingId = R.id.send_16
            val sendNotification16 = ViewBindings.findChildViewById<Button>(view, R.id.send_16) ?: return@lookup
            missingId = R.id.send_17
            val sendNotification17 = ViewBindings.findChildViewById<Button>(view, R.id.send_17) ?: return@lookup
            missingId = R.id.send_18
            val sendNotification18 = ViewBindings.findChildViewById<Button>(view, R.id.send_18) ?: return@lookup
            missingId = R.id.send_19
            val sendNotification19 = ViewBindings.findChildViewById<Button>(view, R.id.send_19) ?: return@lookup
            missingId = R.id.send_2
            val sendNotification2 = ViewBindings.findChildViewById<Button>(view, R.id.send_2) ?: return@lookup
            missingId = R.id.send_20
            val sendNotification20 = ViewBindings.findChildViewById<Button>(view, R.id.send_20) ?: return@lookup
            missingId = R.id.send_21
            val sendNotification21 = ViewBindings.findChildViewById<Button>(view, R.id.send_21) ?: return@lookup
            missingId = R.id.send_22
            val sendNotification22 = ViewBindings.findChildViewById<Button>(view, R.id.send_22) ?: return@lookup
            missingId = R.id.send_23
            val sendNotification23 = ViewBindings.findChildViewById<Button>(view, R.id.send_23) ?: return@lookup
            missingId = R.id.send_3
            val sendNotification3 = ViewBindings.findChildViewById<Button>(view, R.id.send_3) ?: return@lookup
            missingId = R.id.send_4
            val sendNotification4 = ViewBindings.findChildViewById<Button>(view, R.id.send_4) ?: return@lookup
            missingId = R.id.send_5
            val sendNotification5 = ViewBindings.findChildViewById<Button>(view, R.id.send_5) ?: return@lookup
            missingId = R.id.send_6
            val sendNotification6 = ViewBindings.findChildViewById<Button>(view, R.id.send_6) ?: return@lookup
            missingId = R.id.send_7
            val sendNotification7 = ViewBindings.findChildViewById<Button>(view, R.id.send_7) ?: return@lookup
            missingId = R.id.send_8
            val sendNotification8 = ViewBindings.findChildViewById<Button>(view, R.id.send_8) ?: return@lookup
            missingId = R.id.send_9
            val sendNotification9 = ViewBindings.findChildViewById<Button>(view, R.id.send_9) ?: return@lookup
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar) ?: return@lookup
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val root = view as LinearLayout
            // The buttons are passed in the same order they were looked up, followed by the
            // toolbar.
            binding = TestNotificationBinding(root, sendNotification1, sendNotification10, sendNotification11,
                sendNotification13, sendNotification14, sendNotification15, sendNotification16,
                sendNotification17, sendNotification18, sendNotification19, sendNotification2,
                sendNotification20, sendNotification21, sendNotification22, sendNotification23,
                sendNotification3, sendNotification4, sendNotification5, sendNotification6,
                sendNotification7, sendNotification8, sendNotification9, toolbar)
            // This return exits onCreateView itself, so the throw below runs only after a failed
            // lookup.
            return root
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no NavController available, the tap is ignored.
        binding?.toolbar?.backBtn?.setOnClickListener {
            findNavControllerOrNull()?.popBackStack()
        }
    }

}
