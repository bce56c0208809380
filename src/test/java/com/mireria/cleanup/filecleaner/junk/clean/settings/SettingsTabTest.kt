/*
 * Exercises the settings tab of MainActivity and the pages its rows open: the privacy web page,
 * the rating dialog, purchase restore and the VIP page, language choice, reminder switches, the
 * test-notification screen and a subscriber's renewal row. Each test opens the tab through
 * settingsTab, which stores the ActivityController. main and nav read through it on every access,
 * so they still point at the live activity after the language change recreates it. Store outcomes
 * are checked through toasts and started intents; no test here completes a purchase.
 */
package com.mireria.cleanup.filecleaner.junk.clean.settings

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2
import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment
import com.mireria.cleanup.filecleaner.junk.clean.notify.receiver.NotificationReceiver
import com.mireria.cleanup.filecleaner.junk.clean.reminder.ReminderSettingItem
import com.mireria.cleanup.filecleaner.junk.clean.tap
import com.mireria.cleanup.filecleaner.junk.clean.testnotification.TestNotificationFragment
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity
import com.mireria.cleanup.filecleaner.junk.clean.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 17, 18 and 19: the settings tab's rows, the language page, reminder settings and the VIP page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private lateinit var controller: ActivityController<out Activity>

    @Before
    fun device() {
        Screens.returningUser()
    }

    /**
     * Re-read from the controller on each access, so after a recreation it returns the new
     * activity.
     */
    private val main get() = controller.get() as FragmentActivity
    private val nav: NavController get() = Screens.nav(main)

    /** Starts the app's main screen and taps the settings tab. */
    private fun settingsTab() {
        controller = Screens.start(Intent(App.context, MainActivity::class.java))
        Screens.pass(500)
        main.findViewById<View>(R.id.fl_bottom_pro).tap()
        Screens.pass(500)
        // The pager scrolls to the tab as frames are drawn, and Robolectric draws none by itself:
        // the screenshot draws one.
        Screens.save(main.window.decorView, "settings-tab")
    }

    private fun tapRow(id: Int) {
        // Taps the root of the row's binding, then waits 500 ms for what it opens.
        main.findViewById<HomeItemView2>(id).binding.root.tap()
        Screens.pass(500)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * With no active network, the app sees the device as offline.
     */
    private fun offline() = shadowOf(App.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun settingsRowsOpenWhatTheyNameAndTheUserStaysUnpaid() {
        settingsTab()
        // Privacy: the in-app web view on the privacy page.
        tapRow(R.id.privacy_view)
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val page = Screens.start(web).get()
        // The started page's WebView must have loaded the privacy address.
        assertEquals("https://docs.example/info", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Rate: five stars open the store page of the app.
        tapRow(R.id.rate_view)
        val dialog = ShadowDialog.getLatestDialog()
        Screens.save(dialog.window!!.decorView, "rating")
        val bar = dialog.findViewById<View>(R.id.rating_bar)
        val t = SystemClock.uptimeMillis()
        // A down and an up one pixel inside the bar's right end select the highest rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width - 1f, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.width - 1f, 1f, 0))
        dialog.findViewById<View>(R.id.rating_btn).tap()
        Screens.pass(300)
        val store = shadowOf(main).nextStartedActivity
        // After the five-star submit, the app must start the store's details page for this
        // package, aimed at the store app, and set isRating.
        assertEquals(Uri.parse("market://details?id=" + App.context.packageName), store.data)
        assertEquals("com.android.vending", store.`package`)
        assertTrue(App.settings.isRating)

        // Restore: the store has no purchase, so nothing is restored.
        tapRow(R.id.restore_view)
        // Restoring with no purchase on record shows the restores_failed toast.
        assertEquals(App.context.getString(R.string.restores_failed), toast())

        // Unpaid: the offer card shows, the subscription row does not; the card opens the VIP page.
        assertEquals(View.GONE, main.findViewById<View>(R.id.unsubscribe_view).visibility)
        main.findViewById<View>(R.id.cl_go_vip).tap()
        val vipIntent = shadowOf(main).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vipIntent.component!!.className)
        val vip = Screens.start(vipIntent).get()
        Screens.save(vip.window.decorView, "vip")
        vip.findViewById<View>(R.id.vip_go_btn).tap()
        Screens.pass(500)
        // On the VIP page, buying ends in the service_failed toast and restoring in
        // restores_failed. The page stays open and vipStatus stays false.
        assertEquals(App.context.getString(R.string.service_failed), toast())
        vip.findViewById<View>(R.id.vip_restore_tv).tap()
        Screens.pass(500)
        assertEquals(App.context.getString(R.string.restores_failed), toast())
        assertFalse(vip.isFinishing)
        assertFalse(App.settings.vipStatus)
        vip.findViewById<View>(R.id.vip_privacy_tv).tap()
        // The privacy link passes its address to the next activity as the "url" extra.
        assertEquals("https://docs.example/info", shadowOf(vip).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun choosingALanguageChangesTheAppsStrings() {
        settingsTab()
        tapRow(R.id.language_view)
        assertEquals(R.id.LanguageFragment, nav.currentDestination!!.id)
        val page = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<LanguageFragment>().single()
        // The saved (or system) language comes first and is preselected.
        assertEquals("en", page.languages[0].language)
        val german = page.languages.indexOfFirst { it.language == "de" }
        val list = main.findViewById<RecyclerView>(R.id.language_rv)
        // Scrolling first is needed because findViewHolderForAdapterPosition only returns rows
        // that are laid out.
        list.scrollToPosition(german)
        Screens.pass(300)
        Screens.save(main.window.decorView, "language")
        list.findViewHolderForAdapterPosition(german)!!.itemView.tap()
        Screens.pass(300)
        // before keeps the old activity. After opt_btn, main reads the controller's new one, and
        // the identity check proves the activity was recreated.
        val before = main
        main.findViewById<View>(R.id.opt_btn).tap()
        Screens.pass(1_000)
        assertEquals("de", App.settings.language)
        // The activity is recreated in the chosen language, and the app opens in it from now on.
        assertTrue(main !== before)
        // Strings now resolve in German.
        assertEquals("Sprache", main.getString(R.string.settings_language))
        // Back from the language page, both tabs show their pages, the settings tab in German.
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<LanguageFragment>().single().binding!!.toolbar.backBtn.tap()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        assertEquals("Sprache", main.findViewById<HomeItemView2>(R.id.language_view)?.binding?.titleText?.text.toString())
        main.findViewById<View>(R.id.fl_bottom_home).tap()
        Screens.pass(500)
        // Switching to the home tab must show similar_view; the settings tab is then reopened to
        // check that it still shows German.
        assertTrue(main.findViewById<View>(R.id.similar_view)?.isShown == true)
        settingsTab()
        assertEquals("Sprache", main.findViewById<HomeItemView2>(R.id.language_view).binding.titleText.text.toString())
    }

    @Test
    fun reminderSwitchesAreSavedAndTheUninstallReminderObeysThem() {
        settingsTab()
        tapRow(R.id.reminder_view)
        assertEquals(R.id.ReminderSettingFragment, nav.currentDestination!!.id)
        val uninstall = main.findViewById<ReminderSettingItem>(R.id.uninstall_reminder_item).getSwitchMaterial()
        val notify = main.findViewById<ReminderSettingItem>(R.id.notify_reminder_item).getSwitchMaterial()
        // Both reminder switches start on.
        assertTrue(uninstall.isChecked && notify.isChecked)
        Screens.save(main.window.decorView, "reminder")
        // Each tap writes false to its setting straight away; there is no save step.
        uninstall.tap()
        notify.tap()
        assertFalse(App.settings.uninstallReminderNotificationEnable)
        assertFalse(App.settings.isNotifyCollectEnable)
        // Back on the settings tab and in again: the switches show what was saved.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        tapRow(R.id.reminder_view)
        // Reopened, the uninstall switch reads the saved false.
        assertFalse(main.findViewById<ReminderSettingItem>(R.id.uninstall_reminder_item).getSwitchMaterial().isChecked)

        // An uninstall now posts no reminder; once switched on again, it does.
        val removed = Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"))
        // The receiver is called directly, so the check does not depend on how it is registered.
        NotificationReceiver().onReceive(App.context, removed)
        Screens.pass(1_000)
        val nm = shadowOf(App.context.getSystemService(NotificationManager::class.java))
        assertNull(nm.getNotification(2002))
        // Switching the reminder back on makes the same removal post notification 2002.
        main.findViewById<ReminderSettingItem>(R.id.uninstall_reminder_item).getSwitchMaterial().tap()
        NotificationReceiver().onReceive(App.context, removed)
        Screens.waitFor(5_000) { nm.getNotification(2002) != null }
        assertTrue(nm.getNotification(2002) != null)
    }

    @Test
    fun theTestNotificationRowOpensItsScreenAndItsBackButtonReturns() {
        settingsTab()
        tapRow(R.id.test_notification_view)
        assertEquals(R.id.TestNotificationFragment, nav.currentDestination!!.id)
        // The screen is found as the nav host's primary fragment; its send_23 button must be
        // visible.
        val screen = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TestNotificationFragment
        assertTrue(screen.requireView().findViewById<View>(R.id.send_23).isShown)
        Screens.save(main.window.decorView, "test-notification")
        screen.binding!!.toolbar.backBtn.tap()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
    }

    @Test
    fun offlineRestoreAndPurchaseAskNothingOfTheStore() {
        settingsTab()
        offline()
        tapRow(R.id.restore_view)
        // Offline, restore shows network_failed before reaching the store.
        assertEquals(App.context.getString(R.string.network_failed), toast())
        main.findViewById<View>(R.id.cl_go_vip).tap()
        val vip = Screens.start(shadowOf(main).nextStartedActivity).get()
        vip.findViewById<View>(R.id.vip_go_btn).tap()
        Screens.pass(300)
        // Buying offline still ends in service_failed, and vipStatus stays false.
        assertEquals(App.context.getString(R.string.service_failed), toast())
        assertFalse(App.settings.vipStatus)
    }

    @Test
    fun aVipSeesItsRenewalDateAndCanManageTheSubscription() {
        App.settings.vipStatus = true
        // The expiry is set 400 days back, 400 × 86_400_000 ms.
        App.settings.vipExpTime = System.currentTimeMillis() - 400 * 86_400_000L
        settingsTab()
        assertEquals(View.GONE, main.findViewById<View>(R.id.mc_go_vip).visibility)
        val date = main.findViewById<TextView>(R.id.tv_vip_expiry_date).text.toString()
        // A lapsed date moves on by whole years into the future.
        assertTrue(App.settings.vipExpTime > System.currentTimeMillis())
        // The row shows the moved expiry formatted as dd/MM/yyyy.
        assertTrue(date.contains(java.text.SimpleDateFormat("dd/MM/yyyy").format(java.util.Date(App.settings.vipExpTime))))
        tapRow(R.id.unsubscribe_view)
        // Unsubscribing starts its intent through the application context, not the activity.
        val store = shadowOf(App.context as android.app.Application).nextStartedActivity
        // The subscriptions page carries the product id and this package as query parameters.
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=annual_0129&package=" + App.context.packageName,
            store.dataString
        )
        // A VIP's restore asks the store nothing.
        tapRow(R.id.restore_view)
        // With vipStatus set, restore shows restores_failed.
        assertEquals(App.context.getString(R.string.restores_failed), toast())
    }

    @Test
    fun ratingsOfFourOrLessOnlyThank() {
        settingsTab()
        tapRow(R.id.rate_view)
        val dialog = ShadowDialog.getLatestDialog()
        // Submitting without touching the bar only thanks by toast, starts no activity and closes
        // the dialog.
        dialog.findViewById<View>(R.id.rating_btn).tap()
        Screens.pass(300)
        assertEquals(App.context.getString(R.string.dialog_rating_thanks), toast())
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(dialog.isShowing)
    }
}
