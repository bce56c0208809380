/*
 * Hosts a two-page pager whose pages are a home fragment and a settings fragment, and keeps the
 * two tab buttons' selected state in step with the current page. The view binding and the page
 * list are built once and reused if the view is recreated; onViewCreated fills the page list,
 * attaches the adapter and wires the tab clicks and the back-press callback. Each onStart pushes
 * the current VIP state, tip banners and battery prompt into both pages' bindings, but only where
 * those bindings already exist, and preloads an interstitial if none is cached.
 */
package com.mireria.cleanup.filecleaner.junk.clean.home

import app.util.AppFlags
import app.adopen.InterstitialAdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.ui.binding.ViewPagerBinding
import exitdialog.ExitDialogCallbackFactory
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import app.util.Analytics
import app.util.BatteryUtils
import app.util.BillingManager
import app.util.SubscriptionTimer
import app.util.navigateSafely
import app.junk.scan.ActivityRegistry
import app.junk.scan.SharedViewModel
import app.monitor.FragmentListPagerAdapter
import app.device.ui.InfoClickListener
import app.dialog.QuitDialog
import app.listeners.SettingsFragment
import exitdialog.OnClickDispatcher
import exitdialog.TabClickListener
import exitdialog.TabPageChangeListener

class MainFragment : Fragment() {
    /**
     * Scoped to the host activity, so every fragment using activityViewModels in that activity
     * gets this same instance.
     */
    val viewModel: SharedViewModel by activityViewModels()
    /**
     * Filled only once, guarded by isEmpty in onViewCreated, so pages are not added twice when the
     * view is recreated.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    var lastBackPressTime = 0L

    private var binding: ViewPagerBinding? = null
    /**
     * Both page instances are created with this fragment and reused for its whole life, which lets
     * onStart reach their bindings directly.
     */
    private val homeFragment = NewHomeFragment()

    private val proFragment = SettingsFragment()

    private var pagerAdapter: FragmentListPagerAdapter? = null

    /**
     * Each item is built on first access with its icon set. mireRiaItem and mireRiaAltItem use the
     * same icon but are separate instances.
     */
    val batterySaverItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_battery_saver
        }
    }
    val mireRiaItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_junk_clean
        }
    }
    val mireRiaAltItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_junk_clean
        }
    }
    private val boostCleanItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_boost_clean
        }
    }
    val alsaLorItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_full_clean
        }
    }
    val largeFilesItem: QuitDialog by lazy {
        QuitDialog().apply {
            iconResId = R.drawable.ic_home_large_files
        }
    }

    companion object {
        /**
         * Index 0 is the home page in the pager list.
         */
        const val defaultTab = 0

        /**
         * Disabling the callback first means later back presses skip it and go to the dispatcher's
         * other handlers, and then every tracked activity is finished.
         */
        fun handleBackPress(callback: OnBackPressedCallback) {
            callback.isEnabled = false
            ActivityRegistry.finishTrackedActivities()
        }

        fun navigateToJunk(fragment: MainFragment) {
            // Does nothing when no NavController is found.
            NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(
                R.id.action_NewHomeFragment_to_JunkFragment
            )
        }
    }

    /**
     * Position 0 selects the first tab's icon and text, and 1 selects the second's. Any other
     * value leaves both tabs deselected.
     */
    fun updateTabSelection(position: Int) {
        binding?.apply {
            ivProcess2.isSelected = position == 0
            tvContentTotal.isSelected = position == 0
            ivPublish.isSelected = position == 1
            tvPro.isSelected = position == 1
        }
    }


    fun showExitToast() {
        // getString needs an attached fragment. runCatching then drops any failure from showing
        // the toast.
        if (!this.isAdded) {
            return
        }
        runCatching {
            Toast.makeText(context, getString(R.string.toast_exit_app), Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so a recreated view reuses the same root, with the
        // adapter and listeners already attached.
        if (binding == null) {
            binding = ViewPagerBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }



    override fun onResume() {
        super.onResume()
        AppFlags.inBackground = false
    }


    override fun onStart() {
        super.onStart()

        // 主页
        val home = homeFragment
        // Runs only when no promo is due and the home page is attached.
        if (!SubscriptionTimer.isPromoDue() && home.context != null) {
            home.binding?.let { homeBinding ->
                homeBinding.mireRiaView.showTips(1, "")
                home.updateScanState(homeBinding, false, 0L)
            }
        }
        // Updates only on a change. For example, if vipUser is false and the settings report VIP,
        // ivToolVip turns visible and icNoAd is hidden.
        if (home.vipUser != App.settings.isVip()) {
            home.vipUser = App.settings.isVip()
            home.binding?.let { homeBinding ->
                if (home.vipUser) {
                    homeBinding.ivToolVip.visibility = View.VISIBLE
                    homeBinding.icNoAd.visibility = View.GONE
                } else {
                    homeBinding.ivToolVip.visibility = View.INVISIBLE
                    homeBinding.icNoAd.visibility = View.VISIBLE
                    homeBinding.icNoAd.setOnClickListener(InfoClickListener(home, 1))
                }
            }
        }
        if (home.pendingGuide && !App.settings.isAppItemVisited()) {
            home.binding?.storageItem?.showTips(1, "")
        }

        // When the legacy prompt is due and the battery reads 15, the banner shows type 2 with
        // "15%" and BAT_RED is logged.
        home.binding?.appItem?.let { bannerPromo ->
            if (SubscriptionTimer.isLegacyPromptDue()) {
                bannerPromo.showTips(2, "${BatteryUtils.getBatteryLevel()}%")
                Analytics.logEvent2("BAT_RED")
            } else {
                bannerPromo.showTips(1, "")
            }
        }

        // ProPage
        val pro = proFragment
        // Also rewrites the expiry text from the billing renewal date, but only when the cached
        // vip flag differs from the settings.
        if (pro.vip != App.settings.isVip()) {
            pro.vip = App.settings.isVip()
            pro.binding?.let { proBinding ->
                proBinding.cardView.visibility = View.GONE
                proBinding.itemFive.visibility = View.VISIBLE
                proBinding.rightPanel.visibility = View.VISIBLE
                proBinding.titleText.text =
                    pro.resources.getString(R.string.expiry_date, BillingManager.getRenewalDate())
                if (pro.vip) {
                    proBinding.iconView.visibility = View.VISIBLE
                } else {
                    proBinding.iconView.visibility = View.INVISIBLE
                }
            }
        }

        // Cleared on start, so the delayed notification after an open-ad click is dropped once the
        // user is back on the home screen.
        App.firstLaunchPending = false

        // Loads only when the cache is not valid, so a cached ad is not requested again on every
        // start.
        if (!InterstitialAdManager.isCacheValid()){
            InterstitialAdManager.loadInterstitial(requireActivity())
        }
    }

    override fun onStop() {
        super.onStop()
        homeFragment.firstLaunch = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lazy takes ExitDialogCallbackFactory as its initializer. The next line reads the value
        // right away, so the callback is built at once.
        val backPressCallback by lazy(ExitDialogCallbackFactory(this))
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        if (fragments.isEmpty()) {
            Analytics.logEvent2("MAIN_PAGE")
            fragments.add(homeFragment)
            fragments.add(proFragment)
            updateTabSelection(0)
            // Pages restored with a recreated activity (a language change) hold the tags the adapter
            // looks up but sit in no pager; they make way for this fragment's own pages.
            parentFragmentManager.fragments.filter { it.id == R.id.home_vp }.forEach { parentFragmentManager.beginTransaction().remove(it).commit() }
            // Passes the parent fragment manager, the same one cleaned of stale home_vp pages just
            // above.
            pagerAdapter = FragmentListPagerAdapter(parentFragmentManager, fragments, 1)
            binding?.apply {
                // With only two pages, a limit of 1 keeps both pages alive.
                viewPager.offscreenPageLimit = 1
                viewPager.adapter = pagerAdapter
                viewPager.addOnPageChangeListener(
                    TabPageChangeListener(this, this@MainFragment)
                )
                flContent1.setOnClickListener(TabClickListener(this, this@MainFragment))
                flContent2.setOnClickListener(OnClickDispatcher(this, this@MainFragment, 0))
            }

        }
    }

}
