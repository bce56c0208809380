/*
 * Drives the notification cleaner end to end under Robolectric. The setup makes two outside
 * packages show up as launcher apps, and the helpers feed notifications straight into
 * NotifyCollectService through onNotificationPosted. They also read the database tables back
 * synchronously, so each assertion sees what the service and screens have stored. The first test
 * walks from the home tile through the guide, the settings hand-off, the app toggles, the list, a
 * swipe and clear. The second checks which posts the collector drops and how the collect setting
 * gates it; listener access must be in place before the tile is tapped for it to skip the guide.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import android.os.SystemClock
import android.view.MotionEvent
import com.mireria.cleanup.filecleaner.junk.clean.tap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notifydb.NotifyAppToggleEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 14: notification cleaner from the home tile: guide, listener access, app toggles, list, swipe, clear. */
@RunWith(RobolectricTestRunner::class)
class NotifyCleanTest {
    /**
     * Packages other than this app; the setup makes both launchable so they can appear in the app
     * toggles list.
     */
    private val chat = "com.example.chat"
    private val shop = "com.example.shop"

    @Before
    fun apps() {
        Screens.returningUser()
        val pm = shadowOf(App.context.packageManager)
        // For each package it adds the activity, a launcher intent filter and a ResolveInfo
        // labelled Chat or Shop. A query for ACTION_MAIN with CATEGORY_LAUNCHER then returns both
        // apps, and the first test later finds Shop's row by that label.
        for ((pkg, label) in listOf(chat to "Chat", shop to "Shop")) {
            pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
            pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
                android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            pm.addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply {
                    nonLocalizedLabel = label
                    activityInfo = ActivityInfo().apply {
                        packageName = pkg; name = "$pkg.Main"
                        applicationInfo = ApplicationInfo().apply { packageName = pkg }
                    }
                }
            )
        }
    }

    private fun grantListenerAccess() {
        // Writes the flattened component name of NotifyCollectService into the secure setting that
        // lists enabled notification listeners, standing in for the user granting access in system
        // settings.
        Settings.Secure.putString(
            App.context.contentResolver, Settings.Secure.ENABLED_NOTIFICATION_LISTENERS,
            ComponentName(App.context, NotifyCollectService::class.java).flattenToString()
        )
    }

    /**
     * Builds a notification whose text is the title plus " text", ORs [flags] into its flags and
     * hands it to the service as a system post would.
     */
    private fun post(service: NotifyCollectService, pkg: String, id: Int, title: CharSequence, flags: Int = 0) {
        val n = Notification.Builder(App.context, "c").setContentTitle(title).setContentText("$title text").build()
        n.flags = n.flags or flags
        // Package and op package are both [pkg], the tag is null, the uid is 10_000 + id and the
        // post time is 1_000 ms × id; id 2 gives uid 10_002 and time 2_000, so later ids carry
        // later times.
        service.onNotificationPosted(
            StatusBarNotification(pkg, pkg, id, null, 10_000 + id, 0, n, Process.myUserHandle(), null, 1_000L * id)
        )
    }

    /**
     * No system binds the service in a test, so it is created through Robolectric and
     * onListenerConnected is called by hand. The 200 ms pass that follows lets its start-up work
     * begin before anything is posted.
     */
    private fun service(): NotifyCollectService =
        Robolectric.buildService(NotifyCollectService::class.java).create().get().also {
            it.onListenerConnected()
            Screens.pass(200)
        }

    /**
     * Blocks on the IO dispatcher and takes the first value the getAll flow emits, that is, the
     * stored notifications at that moment.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { App.database.notifyDao().getAll().first() }

    /**
     * Reads the switched-off app rows the same blocking way.
     */
    private fun disabled() = runBlocking(Dispatchers.IO) { App.database.notifyAppDao().disabledApps }

    /** Drags [row] of [list] leftwards across the screen, the way a finger swipes it away. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // Vertical middle of the row; it stays fixed for the whole drag.
        val y = row.top + row.height / 2f
        // Starts at 90% of the list width. Twenty moves of 5% each bring x to −10%, past the left
        // edge.
        var x = list.width * 0.9f
        val t = SystemClock.uptimeMillis()
        // x is read each time an event is built, so every move carries the updated position.
        // Events share down time t, are spaced 16 ms apart, go to the list rather than the row so
        // its touch handling sees the whole gesture, and are recycled once dispatched.
        fun ev(action: Int, at: Long) = MotionEvent.obtain(t, t + at, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        ev(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..20) { x -= list.width * 0.05f; ev(MotionEvent.ACTION_MOVE, i * 16L) }
        ev(MotionEvent.ACTION_UP, 21 * 16L)
    }

    /**
     * Only rows laid out as children are read; a child without title_tv is skipped.
     */
    private fun rowTitles(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.title_tv)?.text?.toString()
    }

    @Test
    fun tileGuideAccessAppsListSwipeAndClearToResult() {
        // The controller is kept so the test can later pause and resume the activity, as a return
        // from settings would.
        val ctl = Screens.start(Intent(App.context, MainActivity::class.java))
        val main = ctl.get() as FragmentActivity
        main.findViewById<View>(R.id.notification_view).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
        assertEquals(R.id.NotifyGuideFragment, Screens.nav(main).currentDestination!!.id)
        Screens.save(main.window.decorView, "j14-notify-guide")

        // The guide's button asks through a popup; its "view" button opens the listener settings.
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        Screens.save(ShadowDialog.getLatestDialog().window!!.decorView, "j14-notify-ask")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view).tap()
        Screens.pass(700)
        // Drains every started intent until the shadow returns null, so the settings intent is
        // found whatever was started before it.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.action == "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS" })

        // The user grants access in settings and comes back: the apps list opens.
        grantListenerAccess()
        // Pause then resume stands in for leaving to settings and coming back; with access now
        // set, the resumed screen moves on to the apps list.
        ctl.pause().resume()
        Screens.pass(1_000)
        assertEquals(R.id.NotifyAppsFragment, Screens.nav(main).currentDestination!!.id)
        val apps = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits up to 5 s for at least four rows to be laid out before Shop's row is looked up.
        Screens.waitFor(5_000) { apps.childCount >= 4 }
        Screens.save(main.window.decorView, "j14-notify-apps")
        // Shop's switch off: its notifications are left alone.
        val shopRow = (0 until apps.childCount).map { apps.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.app_name_tv)?.text == "Shop" }
        shopRow.findViewById<Switch>(R.id.switch_btn).tap()
        // The table is polled rather than checked at once, since the write can land after the tap
        // returns.
        Screens.waitFor(5_000) { disabled().isNotEmpty() }
        // Exactly one row, for Shop; Chat was never switched off.
        assertEquals(listOf(NotifyAppToggleEvent(shop)), disabled())

        main.findViewById<View>(R.id.toolbar_back_btn).tap()
        Screens.pass(500)
        assertEquals(R.id.NotifyFragment, Screens.nav(main).currentDestination!!.id)

        val service = service()
        // The service reads the apps it leaves alone from the table in the background as it starts.
        val leftAlone = NotifyCollectService::class.java.getDeclaredField("collectedKeys").apply { isAccessible = true }
        assertTrue(Screens.waitFor(5_000) { (leftAlone.get(service) as List<*>).contains(shop) })
        post(service, chat, 1, "Hello")
        post(service, chat, 2, "Again")
        post(service, shop, 3, "Sale")
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Hello and Again should appear, while Shop's Sale never does.
        Screens.waitFor(5_000) { rowTitles(list).containsAll(listOf("Hello", "Again")) }
        Screens.save(main.window.decorView, "j14-notify-list")
        assertFalse(rowTitles(list).contains("Sale"))
        // Stored rows from this app's own package are left out of the comparison; the remaining
        // packages must be Chat alone.
        assertEquals(setOf(chat), stored().map { it.packageName }.filter { it != App.context.packageName }.toSet())

        // A swipe removes "Again" from the list and the table.
        val again = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_tv)?.text == "Again" }
        swipeLeft(list, again)
        // First the row must leave the table, then 500 ms more passes before the visible rows are
        // checked.
        Screens.waitFor(5_000) { stored().none { it.title == "Again" } }
        Screens.pass(500)
        assertEquals(listOf("Hello"), stored().filter { it.packageName == chat }.map { it.title })
        assertFalse(rowTitles(list).contains("Again"))
        assertTrue(rowTitles(list).contains("Hello"))

        // A tap on a row opens its app.
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_tv)?.text == "Hello" }.tap()
        // The row tap must start an activity in Chat's package.
        assertEquals(chat, shadowOf(main).nextStartedActivity.`package`)

        // Clear empties the table and ends on the result screen.
        main.findViewById<View>(R.id.clear_btn).tap()
        // Clearing can take a while, so the wait allows up to 15 s to reach the result screen.
        Screens.waitFor(15_000) { Screens.nav(main).currentDestination!!.id == R.id.ResultFragment }
        Screens.save(main.window.decorView, "j14-notify-result")
        assertEquals(R.id.ResultFragment, Screens.nav(main).currentDestination!!.id)
        // After clearing, the table holds no rows at all, own-package ones included.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun collectorSkipsOwnOngoingAndUncollectedAppsAndStopsWhenSwitchedOff() {
        // Access is granted and Shop is switched off before the app starts, so both are in place
        // for the tile tap and for the service's connect.
        grantListenerAccess()
        runBlocking(Dispatchers.IO) { App.database.notifyAppDao().insert(NotifyAppToggleEvent(shop)) }
        // With access already granted the tile opens the list straight away.
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        main.findViewById<View>(R.id.notification_view)!!.findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
        assertEquals(R.id.NotifyFragment, Screens.nav(main).currentDestination!!.id)

        val service = service()
        // A predicate that never holds makes waitFor run its full 3 s, giving the service time to
        // load the switched-off apps.
        Screens.waitFor(3_000) { false }
        // Four posts, one per case: this app's own, an ongoing one from Chat, one from
        // switched-off Shop and a plain one from Chat. Only the last, Kept, should be stored.
        post(service, App.context.packageName, 1, "Own")
        post(service, chat, 2, "Ongoing", Notification.FLAG_ONGOING_EVENT)
        post(service, shop, 3, "Sale")
        post(service, chat, 4, "Kept")
        Screens.waitFor(5_000) { stored().isNotEmpty() }
        assertEquals(listOf("Kept"), stored().map { it.title })

        // With collection off, post 5 must not be stored; the full 1 s wait gives a wrong store
        // time to show up.
        App.settings.isNotifyCollectEnable = false
        post(service, chat, 5, "Off")
        Screens.waitFor(1_000) { false }
        assertEquals(listOf("Kept"), stored().map { it.title })

        // Back on: a bold title (spanned text, as messaging apps post it) is kept and shown as its words.
        App.settings.isNotifyCollectEnable = true
        // The bold span covers all four characters of "Bold", with flags 0.
        post(service, chat, 6, SpannableString("Bold").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 4, 0) })
        Screens.waitFor(5_000) { stored().size > 1 }
        // Bold, post time 6_000, is listed before Kept, post time 4_000.
        assertEquals(listOf("Bold", "Kept"), stored().map { it.title })
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rowTitles(list).toString(), Screens.waitFor(5_000) { rowTitles(list).contains("Bold") })
    }
}
