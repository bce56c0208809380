/*
 * Shows either a guide page or a permission page for turning on notification-listener access, and
 * moves on to NotifyAppsFragment once that access is granted. onCreate reads the from_post
 * argument, and onViewCreated uses it with a stored setting to pick the page and toolbar. The
 * shared permissionPageShown flag then decides whether the main button shows NotiPermissionDialog
 * or opens system settings directly. openNotificationSettings sets permissionRequested, which the
 * next onResume consumes to log whether the request worked. A back callback registered for each
 * view lifecycle sends system back presses to MainFragment.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.junk.scan.BaseFragment
import app.dialog.NotiPermissionDialog
import app.ui.binding.HomeMainBinding as FragmentNotifyGuideBinding
import app.util.Analytics
import app.util.isNotificationListenerEnabled
import app.util.navigateSafely
import app.util.playLottieDefault

import app.util.AppFlags
import app.util.findNavController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R

import notifydb.NotifyEntity

class NotifyGuideFragment : BaseFragment() {

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView; onViewCreated returns early
     * if it is null.
     */
    private var binding: FragmentNotifyGuideBinding? = null
    /**
     * Set only from the from_post argument; when true it picks the post toolbar and shows the
     * guide page even if the stored first-show setting is off.
     */
    @JvmField
    var fromPost = false
    /**
     * Set by openNotificationSettings and cleared by the next onResume, so each settings trip logs
     * one success or failure event.
     */
    private var permissionRequested = false
    /**
     * Starts true; only the permission-page branch sets it false, which makes the main button skip
     * the popup and open settings directly.
     */
    @JvmField
    var permissionPageShown = true
    /**
     * Built only on the guide-page branch; it stays null on the permission page, where the button
     * never shows it.
     */
    @JvmField
    var permissionPopup: NotiPermissionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves fromPost false, and a false value never clears a flag
        // that is already true.
        arguments?.let {
            val from = it.getBoolean("from_post", false)
            if (from) {
                fromPost = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return FragmentNotifyGuideBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returns when detached; the context is captured here so the IO coroutine below can still
        // read strings from it.
        val context = context ?: return
        // Checked on every resume, so coming back from settings with access granted forwards
        // straight to NotifyAppsFragment.
        if (isNotificationListenerEnabled(context)) {
            findNavController()?.navigateSafely(
                R.id.action_NotifyGuideFragment_to_NotifyAppsFragment
            )
            if (App.settings.isFirstGoNoti2) {
                // Inserts a notice into the notify database off the main thread; MainScope is not
                // tied to this fragment, so the insert is not cancelled with the view.
                MainScope().launch(Dispatchers.IO) {
                    val title = context.getString(R.string.enabled_notification_blocker)
                    val content =
                        context.getString(R.string.enabled_notification_blocker_content)
                    val message = NotifyEntity(
                        packageName = "com.mireria.cleanup.filecleaner.junk.clean",
                        title = title,
                        content = content,
                        time = System.currentTimeMillis()
                    )
                    App.database.notifyDao().insert(message)
                    App.settings.isFirstGoNoti = false
                }
            }
        }
        // Runs after any forward navigation above and checks access again to log the outcome of
        // the request.
        if (permissionRequested) {
            permissionRequested = false
            if (isNotificationListenerEnabled(context)) {
                Analytics.logEvent2("NC_PERM_SUC")
            } else {
                Analytics.logEvent2("NC_PERM_FAIL")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The guide page shows on the first visit or whenever the fragment is opened with
        // from_post; otherwise the permission page shows.
        if (App.settings.firstShowNotiGuide2 || fromPost) {
            if (App.settings.firstShowNotiGuide2 && !fromPost) {
                App.settings.firstShowNotiGuide = false
                permissionPageShown = true
            }
            // Created once per view and reused by every button click on the guide page.
            permissionPopup = NotiPermissionDialog().apply {
                // Action 0 (tv_cancel) cancels; any other value (tv_view) opens settings. Both
                // dismiss only while the popup is added, and a failed dismiss is only printed.
                onActionClick = { _, action ->
                    if (action == 0) {
                        Analytics.logEvent2("NC_PERM_POP_CANCEL")
                        try {
                            if (isAdded) {
                                dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Analytics.logEvent2("NC_PERM_POP_CLK")
                        openNotificationSettings()
                        try {
                            if (isAdded) {
                                dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            with(binding) {
                rlGuide.visibility = View.VISIBLE
                rlGuidePermission.visibility = View.GONE
                // The from-post entry swaps the normal toolbar for the post toolbar and adds one
                // to the stored guide display count.
                if (fromPost) {
                    Analytics.logEvent2("NC_GUIDE_POP")
                    App.settings.guideShownCount = App.settings.guideShownCount + 1
                    toolbar.visibility = View.GONE
                    rlPostToolbar.visibility = View.VISIBLE
                    backButton.setOnClickListener {
                        findNavController()?.popBackStack()
                    }
                } else {
                    Analytics.logEvent2("NC_GUIDE_PAGE")
                    rlPostToolbar.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    toolbar.backBtn.setOnClickListener {
                        findNavController()?.popBackStack()
                    }
                    toolbar.setColorResId(R.color.black_2c)
                }
                animationTwo.playLottieDefault(animationName = "notify_clean_guide.json")
            }
        } else {
            Analytics.logEvent2("NC_PERM_PAGE")
            permissionPageShown = false
            with(binding) {
                rlGuide.visibility = View.GONE
                rlGuidePermission.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                toolbar.backBtn.setOnClickListener {
                    findNavController()?.popBackStack()
                }
                toolbar.setColorResId(R.color.black_2c)
                animationThree.playLottieDefault(animationName = "noti_guide_perm.json")
                // The permission page relabels the shared action button with the allow text.
                tvClean.text = getString(R.string.allow)
            }
        }
        // The button animation and click handler below apply to both pages.
        binding.lottieCleanClick.playLottieDefault(animationName = "home_btn_bg.json")
        binding.flBtn.setOnClickListener {
            // The guide page asks through the popup first, the permission page opens settings directly
            if (permissionPageShown) {
                permissionPopup?.show(childFragmentManager, null)
            } else {
                openNotificationSettings()
            }
        }
        // Registered against viewLifecycleOwner, so it is removed with the view and each new view
        // adds its own callback.
        val backCallback = lazy { BackToMainCallback(this) }
        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)
    }

    fun openNotificationSettings() {
        // Set before the access check, so onResume logs a result even when access is already on
        // and no settings screen opens.
        permissionRequested = true
        val context = requireContext()
        if (!isNotificationListenerEnabled(context)) {
            // Raised before the settings launch, and it stays set even if that launch throws.
            AppFlags.awaitingSettingsReturn = true
            // A launch failure is only printed; the delayed GuideActivity start and the monitor
            // work below still run.
            try {
                requireContext().startActivity(
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // GuideActivity is posted to the main looper to start 600 ms after the settings screen
            // was launched.
            Handler(Looper.getMainLooper()).postDelayed(
                { context?.let { GuideActivity.start(it) } },
                600L
            )
            // Reached only when access was missing; the whole branch is skipped when the listener
            // is already enabled.
            MonitorWork.start(MainActivity::class.java, 10055)
        }
    }
}
