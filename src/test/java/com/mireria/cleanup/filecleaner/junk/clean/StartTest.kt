/*
 * Robolectric tests that start the app at its splash screen and follow where it leads: to the
 * guide and then the home screen on a first launch, or straight home on later ones. Each test runs
 * after Screens.device() and then sets App.settings.isFirstInSplash itself when it needs a
 * returning user. splashToNext lets the splash run its progress out and returns the intent it
 * launched; the tests start that screen by hand, since Robolectric does not start it. The last
 * tests check the splash's battery row and the home screen's back handling.
 */
package com.mireria.cleanup.filecleaner.junk.clean

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.dialog.QuitDialog
import app.util.DateUtils
import com.mireria.cleanup.filecleaner.junk.clean.splash.FirstOpenActivity
import com.mireria.cleanup.filecleaner.junk.clean.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 1: from the launcher activity to the home screen, and the rules the start rests on. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so it is read again on each use and gives the application of the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun device() = Screens.device()

    private fun splashToNext(): Pair<Activity, Intent> {
        val splash = Screens.start(Intent(app, SplashActivity::class.java)).get()
        // No ad ever loads here: the splash finishes its progress (2 s + 10 s), then moves on.
        val next = Screens.nextStarted(splash, 14_000)
        // Fails with this message, so the next!! below cannot throw.
        assertNotNull("the splash opened no next screen", next)
        return splash to next!!
    }

    @Test
    fun firstLaunchGoesThroughTheGuideToTheHomeScreenWithItsFigures() {
        val (_, next) = splashToNext()
        // isFirstInSplash is not set to false here, so the splash opens the guide and not
        // MainActivity.
        assertEquals(FirstOpenActivity::class.java.name, next.component!!.className)
        val guide = Screens.start(next).get()
        guide.findViewById<View>(R.id.tv_later).tap()
        // Tapping later starts the next screen within a second; the intent is taken and started by
        // hand.
        val main = Screens.start(Screens.nextStarted(guide, 1_000)!!).get() as MainActivity
        Screens.pass(1_000)
        // Home tab: storage and RAM use computed on the device (64 GB with 20 GB free: 68 %).
        assertEquals("68%", main.findViewById<TextView>(R.id.storage_tv).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.memory_tv).text.endsWith("%"))
        // Settings tab.
        main.findViewById<View>(R.id.fl_bottom_pro).tap()
        Screens.pass(500)
        // Index 1 of the home pager is the settings tab.
        assertEquals(1, main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.home_vp).currentItem)
    }

    @Test
    fun laterLaunchesGoStraightToTheHomeScreen() {
        App.settings.isFirstInSplash = false
        val (_, next) = splashToNext()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theSplashStoresTodaysBatteryLevelOnceEveryHalfHour() {
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        App.settings.isFirstInSplash = false
        splashToNext()
        // A second splash within the same half hour must add no row, which the count of one below
        // checks.
        Screens.start(Intent(app, SplashActivity::class.java))
        Screens.pass(1_000)
        val rows = arrayOfNulls<List<battery.SytaVoEntity>>(1)
        // The query runs on its own thread, off the main thread, and join() waits for it before
        // the asserts.
        Thread { rows[0] = App.database.batteryDao().queryByDate(DateUtils.getTodayDate()) }.apply { start(); join() }
        assertEquals(1, rows[0]!!.size)
        assertEquals(57f, rows[0]!![0].yValue)
    }

    @Test
    fun backOnTheHomeScreenShowsAQuitDialogThenOnlyTheToast() {
        App.settings.isFirstInSplash = false
        val main = Screens.start(Intent(app, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(1_000)
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        // The quit dialog is looked up among the child fragments of the primary navigation
        // fragment.
        val shown = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<QuitDialog>()
        assertEquals(1, shown.size)
        shown[0].dismiss()
        Screens.pass(200)
        // Within three hours of a quit dialog, back shows only the exit toast.
        main.onBackPressedDispatcher.onBackPressed()
        assertNotNull(ShadowToast.getLatestToast())
        // The toast is the whole response: the activity keeps running.
        assertFalse(main.isFinishing)
    }
}
