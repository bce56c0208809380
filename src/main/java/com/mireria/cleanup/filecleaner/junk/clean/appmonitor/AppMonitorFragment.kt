/*
 * Builds the app monitor screen: a toolbar, a tab strip and a view pager whose pages come from
 * AppMonitorPagerAdapter. onCreateView inflates the layout, looks up the three required views and
 * stores them in binding, throwing if any is absent. onViewCreated then reads binding to wire the
 * back button, a back-press callback, the pager adapter and a tab listener, so it relies on
 * onCreateView having run first. Analytics events are logged when the page opens and whenever a
 * tab is selected.
 */
package com.mireria.cleanup.filecleaner.junk.clean.appmonitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.junk.scan.BaseFragment
import app.monitor.AppMonitorPagerAdapter
import app.monitor.BackCallbackFactory
import app.monitor.BackClickListener
import app.ui.binding.TabbedScreenBinding
import app.util.Analytics
import com.google.android.material.tabs.TabLayout
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R

class AppMonitorFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Set only once all three required views are found; onViewCreated reaches it through safe
     * calls, so the wiring is skipped while it is null.
     */
    @JvmField
    var binding: TabbedScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_monitor, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.tabs
        val tabLayout: TabLayout? = view.findViewById(R.id.tabs)
        if (tabLayout != null) {
            missingId = R.id.toolbar
            val toolbar: AppToolbar? = view.findViewById(R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.view_pager
                val viewPager: ViewPager? = view.findViewById(R.id.view_pager)
                if (viewPager != null) {
                    val root = view as LinearLayout
                    binding = TabbedScreenBinding(root, tabLayout, toolbar, viewPager)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view, so a missing
        // toolbar puts the resource name of R.id.toolbar in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("AppMoni_Page")

        binding?.toolbar?.backBtn?.setOnClickListener(BackClickListener(this, 0))

        // Reading value creates the callback at once, and tying it to viewLifecycleOwner removes
        // it when this fragment's view is destroyed.
        lazy(BackCallbackFactory(this)).also {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it.value)
        }

        val pagerAdapter = AppMonitorPagerAdapter(requireContext(), childFragmentManager)

        binding?.apply {
            viewPager.adapter = pagerAdapter
            // Builds the tabs from the adapter's pages and keeps the selected tab and the current
            // page in step.
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(TabListener())
        }
    }

    // Logs an analytics event for each selected tab
    class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // Positions other than 0 and 1 log nothing.
                when (it.position) {
                    0 -> {
                        Analytics.logEvent("AM_APP_PAGE")
                    }
                    1 -> {
                        Analytics.logEvent("AppMoni_Apk_Click")
                        Analytics.logEvent("AM_APK_PAGE")
                    }
                }
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
