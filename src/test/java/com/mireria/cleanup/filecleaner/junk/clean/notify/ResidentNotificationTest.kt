/*
 * Covers the ways into the app from outside it: the ongoing notification started from the splash,
 * reminders posted by BoostNotificationWork and by a package removal, the home widget and dynamic
 * shortcut, and the MonitorWork and CancelWork pair that watches for listener access. Most checks
 * end in landing. It runs LoadingActivity with the intent a notification, widget or shortcut would
 * fire, follows the MainActivity intent it starts and returns the navigation destination that
 * opens. The setup resets WorkManager's statics and posts a sticky battery broadcast before each
 * test. Notifications are looked up by ids 1001, 2002 and 2006.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.junk.JunkManager
import app.util.AppUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.shortcut.CleanWidgetProvider
import com.mireria.cleanup.filecleaner.junk.clean.splash.SplashActivity
import com.mireria.cleanup.filecleaner.junk.clean.tap
import com.mireria.cleanup.filecleaner.junk.clean.work.BoostNotificationWork
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.ServiceState

/** Jobs 20 and 21: resident notification, reminders, widget, shortcut, workers and the package receiver. */
@RunWith(RobolectricTestRunner::class)
class ResidentNotificationTest {
    /**
     * Computed on each access, so they follow the application of the running test.
     */
    private val app get() = App.context as Application
    private val nm get() = App.context.getSystemService(NotificationManager::class.java)

    @Before
    fun device() {
        Screens.returningUser()
        // A shared flag outside the application instance, reset before every test.
        ServiceState.isRunning = false
        // The sticky broadcast holds level 80 of scale 100, voltage 4_100, temperature 300, health
        // 2 and status 3; any later read of ACTION_BATTERY_CHANGED returns these extras.
        App.context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
            .putExtra("voltage", 4_100).putExtra("temperature", 300).putExtra("health", 2).putExtra("status", 3))
        // WorkManager keeps its instance in statics; each test's application gets its own.
        for (f in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Setting both fields to null forces WorkManager.getInstance to build a new instance
            // rather than hand back one tied to an earlier test.
            WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
    }

    /** JunkManager keeps its scan root for the whole run; the junk files made here go with the test. */
    @org.junit.After
    fun removeJunk() {
        // delete() just returns false for a file a test never made, so one cleanup fits every
        // test.
        for (name in listOf("old.apk", "big.apk")) File(JunkManager.scanRoot, "Download/$name").delete()
    }

    /**
     * Pulls started intents until none remain, in order. Calling it first empties the queue, so
     * later reads see only new starts.
     */
    private fun drain() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Starts LoadingActivity with [intent], lets it run out its splash, and returns the screen MainActivity opens. */
    private fun landing(intent: Intent): Int {
        // Fails at once if the given entry point is not LoadingActivity.
        assertEquals(LoadingActivity::class.java.name, intent.component!!.className)
        drain()
        val loading = Screens.start(intent).get()
        // Polls in 500 ms steps, for up to 20 s, until the loading screen finishes itself.
        Screens.waitFor(20_000) { Screens.pass(500); loading.isFinishing }
        // The last started intent is taken as the deep link; starting it for real shows where
        // MainActivity's navigation lands.
        val deepLink = drain().last()
        assertEquals(MainActivity::class.java.name, deepLink.component!!.className)
        val main = Screens.start(deepLink).get() as FragmentActivity
        Screens.pass(500)
        return (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id
    }

    /** Clicks [id] in [views] as the notification shade or launcher would and returns the intent it starts. */
    private fun click(views: android.widget.RemoteViews, id: Int): Intent {
        drain()
        // The RemoteViews are inflated into a throwaway FrameLayout and the view is clicked there.
        // single() fails if the click started no activity or more than one.
        views.apply(App.context, FrameLayout(App.context)).findViewById<View>(id).performClick()
        Screens.pass(200)
        return drain().single()
    }

    @Test
    fun splashStartsTheResidentNotificationWhoseFourButtonsOpenTheirScreens() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Screens.pass(1_000)
        // The splash must have started NotificationService; the same intent is then used to build
        // it.
        val started = shadowOf(app).nextStartedService
        assertEquals(NotificationService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(NotificationService::class.java, started).create()
        // The channel exists by the time the service goes to the foreground.
        assertNotNull(nm.getNotificationChannel("cid_1001"))
        // Flags 0 and start id 1; handling it must post notification 1001 with FLAG_ONGOING_EVENT
        // set.
        service.startCommand(0, 1)
        val bar = shadowOf(nm).getNotification(1001)
        assertTrue(bar.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // Each pair maps a button in the notification's content view to the screen it must reach
        // through LoadingActivity; phone_boost_ll leads to the notification guide.
        for ((button, screen) in listOf(
            R.id.junk_clean_ll to R.id.JunkFragment, R.id.deep_clean_ll to R.id.AlsaLorScanFragment,
            R.id.phone_boost_ll to R.id.NotifyGuideFragment, R.id.device_ll to R.id.DeviceInfoScanFragment
        )) {
            assertEquals(screen, landing(click(bar.contentView, button)))
        }
    }

    private fun boostWorker() = worker<BoostNotificationWork>()

    /** Makes the worker [W] through the app's configured WorkerFactory, with the parameters WorkManager would give it. */
    private inline fun <reified W : androidx.work.ListenableWorker> worker(): W {
        // The application must implement Configuration.Provider; using its workerFactory gives the
        // worker whatever that factory supplies.
        val cfg = (App.context as Configuration.Provider).workManagerConfiguration
        // Run attempt 0 and generation 0, with the configured executor for both background and
        // task execution. The progress and foreground updaters throw if called, so a worker that
        // reports either fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, cfg.executor,
            WorkManagerTaskExecutor(cfg.executor), cfg.workerFactory, { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") }
        )
        // The default fallback builds W by class name when the app's factory returns null; the
        // result is cast to W.
        return cfg.workerFactory.createWorkerWithDefaultFallback(App.context, W::class.java.name, params) as W
    }

    private fun title(n: android.app.Notification) =
        n.contentView.apply(App.context, FrameLayout(App.context)).findViewById<TextView>(R.id.title_tv).text.toString()

    @Test
    fun boostWorkRemindsOfJunkThenBatteryOnlyWhileTheAppIsInTheBackground() = runTest {
        Screens.allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        // A 3_000-byte apk under Download gives the scan something to find; the notice's title
        // must contain formatSize(3_000).
        File(JunkManager.scanRoot, "Download/old.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3_000)) }
        App.inBackground = true
        // doWork runs in runTest's scope. advanceTimeBy(10_001) then runCurrent moves the test
        // clock just past 10 s and runs what is due, while waitFor still polls in real time for up
        // to 10 s.
        val work = launch { boostWorker().doWork() }
        advanceTimeBy(10_001); runCurrent()
        assertTrue(Screens.waitFor(10_000) { shadowOf(nm).getNotification(2006) != null })
        assertTrue(title(shadowOf(nm).getNotification(2006)), title(shadowOf(nm).getNotification(2006)).contains(AppUtils.formatSize(3_000L).toString()))
        // savedIntent is the intent wrapped in the PendingIntent; landing checks that it leads to
        // the junk screen.
        assertEquals(R.id.JunkFragment, landing(shadowOf(shadowOf(nm).getNotification(2006).contentIntent).savedIntent))
        // The user leaves the app again; the battery notice follows.
        App.inBackground = true
        // 300_000 ms more of test time, then join waits for doWork to return. By then notification
        // 2006 carries the battery title.
        advanceTimeBy(300_000); runCurrent()
        work.join()
        // The expected text is the string resource rendered with Html.fromHtml and flattened,
        // because the title shows the markup's plain words.
        assertEquals(android.text.Html.fromHtml(App.context.getString(R.string.scan_battery_health)).toString(), title(shadowOf(nm).getNotification(2006)))

        // In the foreground nothing is posted.
        nm.cancelAll()
        App.inBackground = false
        launch { boostWorker().doWork() }
        advanceTimeBy(400_000); runCurrent()
        Screens.pass(500)
        assertNull(shadowOf(nm).getNotification(2006))
    }

    @Test
    fun packageRemovedPostsTheUninstallNoticeUnlessItsReminderIsOff() {
        App.context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")))
        // A package: URI on ACTION_PACKAGE_REMOVED must lead to notification 2002 within 5 s.
        assertTrue(Screens.waitFor(5_000) { shadowOf(nm).getNotification(2002) != null })
        assertEquals(R.id.JunkFragment, landing(shadowOf(shadowOf(nm).getNotification(2002).contentIntent).savedIntent))

        nm.cancelAll()
        App.settings.uninstallReminderNotificationEnable = false
        App.context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone2")))
        // A full 1 s wait so a late post would still be seen.
        Screens.waitFor(1_000) { false }
        assertNull(shadowOf(nm).getNotification(2002))
    }

    @Test
    fun widgetShowsTheJunkSizeAndOpensJunkCleanAndHomePushesTheJunkShortcut() {
        Screens.allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        // A 3_000_000-byte apk must show as size "3" with unit "MB" on the widget.
        File(JunkManager.scanRoot, "Download/big.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3_000_000)) }
        val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(App.context))
        val id = widgets.createWidget(CleanWidgetProvider::class.java, R.layout.clean_appwidget_info)
        // The home screen refreshes the notification and the widget with the junk it finds.
        Screens.start(Intent(App.context, MainActivity::class.java))
        val view = widgets.getViewFor(id)
        assertTrue(Screens.waitFor(10_000) { view.findViewById<TextView>(R.id.tv_widget_unit).text == "MB" })
        assertEquals("3", view.findViewById<TextView>(R.id.tv_widget_size).text.toString())
        drain()
        // A click on fl_view must start exactly one intent, and it must land on the junk screen.
        view.findViewById<View>(R.id.fl_view).performClick()
        assertEquals(R.id.JunkFragment, landing(drain().single()))

        // single fails unless exactly one dynamic shortcut has id "junk"; its intent must also go
        // through LoadingActivity.
        val shortcut = androidx.core.content.pm.ShortcutManagerCompat.getDynamicShortcuts(App.context).single { it.id == "junk" }
        assertEquals(R.id.JunkFragment, landing(shortcut.intent))
    }

    @Test
    fun monitorWorkBringsTheAppBackOnceAccessIsGrantedAndCancelsItsTimeout() {
        // The guide asks for listener access and starts watching for it.
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get()
        main.findViewById<View>(R.id.notification_view)!!.findViewById<View>(R.id.ll_item).tap()
        Screens.pass(500)
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view).tap()
        Screens.pass(700)
        val wm = WorkManager.getInstance(App.context)
        // MonitorWork is unique work; single() fails if no work or more than one is under that
        // name. RUNNING means it is watching.
        assertTrue(Screens.waitFor(5_000) { wm.getWorkInfosForUniqueWork("MonitorWork").get().single().state == WorkInfo.State.RUNNING })
        drain()
        // Granting access here is all it takes: MonitorWork must then succeed, start MainActivity
        // with FLAG_ACTIVITY_NEW_TASK and cancel the pending CancelWork.
        android.provider.Settings.Secure.putString(
            App.context.contentResolver, "enabled_notification_listeners",
            android.content.ComponentName(App.context, NotifyCollectService::class.java).flattenToString()
        )
        assertTrue(Screens.waitFor(5_000) { wm.getWorkInfosForUniqueWork("MonitorWork").get().single().state == WorkInfo.State.SUCCEEDED })
        assertTrue(drain().any { it.component?.className == MainActivity::class.java.name && it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 })
        assertTrue(Screens.waitFor(5_000) { wm.getWorkInfosForUniqueWork("CancelWork").get().single().state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun withoutTheGrantCancelWorkEndsTheWatchAfterThreeMinutes() {
        // Starts the watch directly with MainActivity and 10055, skipping the guide screens.
        com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork.start(MainActivity::class.java, 10055)
        val wm = WorkManager.getInstance(App.context)
        assertTrue(Screens.waitFor(5_000) { wm.getWorkInfosForUniqueWork("MonitorWork").get().single().state == WorkInfo.State.RUNNING })
        // The timeout is enqueued alongside the watch. Its initialDelay, read from WorkManager's
        // own work database, must be 180_000 ms.
        val timeout = wm.getWorkInfosForUniqueWork("CancelWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, timeout.state)
        assertEquals(180_000L, runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            WorkManagerImpl.getInstance(App.context).workDatabase.workSpecDao().getWorkSpec(timeout.id.toString())!!.initialDelay
        })
        // The timeout's work, run as WorkManager runs it when its delay is up.
        runBlocking { worker<com.mireria.cleanup.filecleaner.junk.clean.work.CancelWork>().doWork() }
        // Once CancelWork has run, the watch is cancelled and MainActivity is never started.
        assertTrue(Screens.waitFor(5_000) { wm.getWorkInfosForUniqueWork("MonitorWork").get().single().state == WorkInfo.State.CANCELLED })
        assertFalse(drain().any { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun inTheBackgroundLoadingHandsTheNotificationToBackupWorker() {
        // The user leaves the app; a notification then opens LoadingActivity.
        Screens.start(Intent(App.context, MainActivity::class.java)).pause().stop()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        Screens.pass(500)
        // In the background no service is started directly; a BackupWorker must succeed and post
        // notification 1001 instead.
        assertNull(shadowOf(app).nextStartedService)
        val wm = WorkManager.getInstance(App.context)
        assertTrue(Screens.waitFor(10_000) { wm.getWorkInfosByTag("BackupWorker").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED })
        assertTrue(Screens.waitFor(5_000) { shadowOf(nm).getNotification(1001) != null })
    }
}
