/*
 * Lists launcher apps in a messaging group and an other-apps group, each marked on unless its
 * package is in the database's disabled list, and handles back by returning to NotifyFragment.
 * onCreateView inflates the layout and builds the binding by hand. onViewCreated wires the toolbar
 * and back handling, loads the data on the IO dispatcher and passes the sorted list to
 * NotifyAppAdapter on the main thread. The binding is state shared across the view lifecycle, so
 * every use is null-checked.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.RecyclerToolbarBinding as FragmentNotifyAppsBinding
import app.util.NavControllerUtils
import androidx.navigation.fragment.NavHostFragment
import helpers.TopPlatformPattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notify.MessagingAppsHolder
import notifyapp.NotifyAppAdapter
import notifydata.AppData
import notifydata.ListItem as DataItem
import app.util.Analytics
import app.util.navigateSafely
import app.util.popBackStackSafely

class NotifyAppsFragment : Fragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var binding: FragmentNotifyAppsBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notify_apps, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The cast requires the layout's root to be a LinearLayout, or a
                // ClassCastException is thrown.
                val layout = view as LinearLayout
                binding = FragmentNotifyAppsBinding(layout, recyclerView, toolbar)
                return layout
            }
        }
        // Reached when either child is missing; id then names the lookup that failed, e.g. the
        // toolbar when only it is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance stays on
        // the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent2("NC_SETTINGS_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener {
            trackNotifyState()
        }
        binding?.toolbar?.setColorResId(R.color.black_2c)
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    trackNotifyState()
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // system back and the toolbar button both run trackNotifyState only while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        val adapter = NotifyAppAdapter(this)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(binding?.recyclerView?.context)
        binding?.recyclerView?.adapter = adapter

        lifecycleScope.launch(SupervisorJob() + Dispatchers.IO) {
            val disabledApps =
                App.database.notifyAppDao().disabledApps.map { it.packageName }

            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Returns one entry per launcher activity, so an app with several launcher activities
            // is added several times; a detached fragment gives null and only the top header is
            // shown.
            val apps = context?.packageManager?.queryIntentActivities(intent, ZERO)
            val messagingApps: MutableList<DataItem> = mutableListOf()
            val otherApps: MutableList<DataItem> = mutableListOf()
            val all: MutableList<DataItem> = mutableListOf()
            // Skips this app's own package and any package hasSysApp reports, and the label falls
            // back to an empty string if the context is gone.
            apps?.forEach { app ->
                if (app.activityInfo.packageName != context?.packageName && !TopPlatformPattern.getInstance()
                        .hasSysApp(app.activityInfo.packageName)
                ) {
                    val appData = AppData(
                        app.activityInfo.packageName,
                        context?.packageManager?.let { app.loadLabel(it) }?.toString() ?: ""
                    )
                    // Packages in MessagingAppsHolder.messagingApps go to the social group; in
                    // both groups the switch state is true unless the package is in disabledApps.
                    if (MessagingAppsHolder.messagingApps.contains(appData.packageName)) {
                        messagingApps.add(
                            DataItem.SocialItem(
                                appData,
                                !disabledApps.contains(appData.packageName)
                            )
                        )
                    } else {
                        otherApps.add(
                            DataItem.ThirdPartyItem(
                                appData,
                                !disabledApps.contains(appData.packageName)
                            )
                        )
                    }
                }
            }
            // The top header always comes first, and each group header is added only when its
            // group has items, so with no messaging apps the list is TopHeader, ThirdPartyHeader,
            // then the other apps.
            all.add(DataItem.TopHeader("1"))
            if (messagingApps.isNotEmpty()) {
                all.add(DataItem.SocialHeader("2"))
                all.addAll(messagingApps.sortedWith(SocialItemComparator()))
            }
            if (otherApps.isNotEmpty()) {
                all.add(DataItem.ThirdPartyHeader("3"))
                all.addAll(otherApps.sortedWith(ThirdPartyItemComparator()))
            }

            withContext(Dispatchers.Main) {
                // findLast gives the last item of each kind in list order, the alphabetically last
                // app of its group, or null when that group is empty.
                adapter.firstAppItem = all.findLast { it is DataItem.SocialItem }
                adapter.firstThirdPartyItem = all.findLast { it is DataItem.ThirdPartyItem }
                adapter.submitList(all)
            }
        }
    }

    /**
     * Pops back to NotifyFragment if it is on the back stack, otherwise navigates to it, then logs
     * whether the notify setting is on; any exception is only printed.
     */
    fun trackNotifyState() {
        try {
            if (!NavHostFragment.findNavController(this).popBackStackSafely(R.id.NotifyFragment, false)) {
                NavControllerUtils.findNavControllerOrNull(this)?.navigateSafely(R.id.NotifyFragment)
            }

            if (App.settings.isNotifyEnabled()) {
                Analytics.logEvent2("NC_TURNON")

            } else {
                Analytics.logEvent2("NC_TURNOFF")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
