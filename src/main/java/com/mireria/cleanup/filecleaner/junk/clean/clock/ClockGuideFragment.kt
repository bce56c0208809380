/*
 * Shows a guide screen that leads into the flip clock. onCreateView finds the try-now text and the
 * toolbar and builds ClockGuideBinding from them, throwing with the missing view's resource name
 * when either is absent. onViewCreated then wires the toolbar's close icon to
 * NavigationClickHandler and the try-now text to clear the guide setting and navigate to
 * ClockFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.junk.scan.BaseFragment
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.ClockGuideBinding
import app.ui.click.NavigationClickHandler
import app.util.findNavControllerOrNull
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.App

class ClockGuideFragment : BaseFragment() {
    companion object {
        const val classInit = 0
    }

    var binding: ClockGuideBinding? = null

    /**
     * Sets id before each lookup so that, when a view is missing, the exception names the view
     * that could not be found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_clock_guide, container, false)
        var id = R.id.clock_guide_try_now
        val tryNowText = ViewBindings.findChildViewById<TextView>(root, id)
        if (tryNowText != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<ClockGuideToolbar>(root, id)
            if (toolbar != null) {
                // The layout root must be a LinearLayout or this cast throws.
                val rootLayout = root as LinearLayout
                binding = ClockGuideBinding(rootLayout, tryNowText, toolbar)
                return rootLayout
            }
        }
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus((missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is only null if onCreateView did not build it; in that case no listeners are
        // attached.
        if (binding == null) return
        // Handle close click
        binding!!.toolbar.close.setOnClickListener(NavigationClickHandler(this, 0))
        // Handle try now click
        binding!!.titleText.setOnClickListener {
            // The guide is shown once: passing it clears the setting, then the clock opens.
            App.settings.clockShowGuide = false
            // When no NavController is found nothing navigates, but the setting has already been
            // cleared, so the guide is not shown the next time it is checked.
            findNavControllerOrNull()?.navigateSafely(R.id.action_ClockGuideFragment_to_ClockFragment)
        }
    }

}
