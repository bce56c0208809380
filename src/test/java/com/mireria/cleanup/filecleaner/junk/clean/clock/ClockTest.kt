/*
 * Drives the clock feature through the real MainActivity under Robolectric: the home clock tile,
 * its guide, the running clock and its settings screen, checking the navigation destination after
 * each step. Each test starts as a returning user, with the JVM default time zone moved ahead of
 * UTC before the activity starts. The @After method puts the saved zone back so later tests see
 * the original default. Digits and the date are read from the activity's views. The ClockFragment
 * instance is reached through the navigation host's child fragments to check its sound pool and
 * sound state. The guide keeps showing after a close and stops once its try-now button has been
 * used.
 */
package com.mireria.cleanup.filecleaner.junk.clean.clock

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.home.home.HomeItemView2
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15: the flip clock from the home tile, through its guide, and its settings. */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    private lateinit var main: FragmentActivity
    /**
     * Captured when the instance is built, before device() changes the default, so zoneBack() can
     * restore the JVM-wide setting that would otherwise leak into other tests.
     */
    private val zone = TimeZone.getDefault()
    private val nav: NavController get() = Screens.nav(main)

    @Before
    fun device() {
        Screens.returningUser()
        // The clock the test sets: a zone 5:45 ahead of UTC, so hours and minutes are the zone's.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:45"))
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
    }

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    private fun clockTile() {
        main.findViewById<HomeItemView2>(R.id.clock_view).binding.root.tap()
        Screens.pass(500)
    }

    /**
     * Joins the text of every child in the digit group, so digits "0" and "7" give "07"; any child
     * that is not a TextView fails the cast.
     */
    private fun shown(id: Int) = (main.findViewById<ViewGroup>(id)).let { v ->
        (0 until v.childCount).joinToString("") { (v.getChildAt(it) as TextView).text }
    }

    /**
     * The primary navigation fragment is the host, and the shown screen is among its child
     * fragments; single() fails if there is no ClockFragment or more than one.
     */
    private fun clockFragment() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        .fragments.filterIsInstance<ClockFragment>().single()

    @Test
    fun theClockShowsTheTimeTicksAndItsSettingsChangeWhatItShows() {
        clockTile()
        assertEquals(R.id.ClockGuideFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "clock-guide")
        main.findViewById<View>(R.id.clock_guide_try_now).tap()
        Screens.pass(500)
        assertEquals(R.id.ClockFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "clock")
        val now = Calendar.getInstance()
        // The hour is compared zero-padded, so 9 o'clock must show as "09".
        assertEquals("%02d".format(now[Calendar.HOUR_OF_DAY]), shown(R.id.bit_flip_pop_hour))
        // The clock may have read the time just before a minute changed, so the previous minute is
        // accepted too; at minute 0 the previous is (0 + 59) % 60 = 59.
        assertTrue(shown(R.id.bit_flip_pop_min).toInt() in listOf(now[Calendar.MINUTE], (now[Calendar.MINUTE] + 59) % 60))
        // The seconds flip on every tick, and each tick plays the tick sound.
        val before = shown(R.id.bit_flip_pop_sec)
        // A condition that is never true, so the wait lasts its full four seconds and lets several
        // ticks happen.
        Screens.waitFor(4_000) { false }
        assertTrue(shown(R.id.bit_flip_pop_sec).toInt() in 0..59 && shown(R.id.bit_flip_pop_sec) != before)
        assertTrue(shadowOf(clockFragment().soundPool).wasResourcePlayed(R.raw.clock))
        // The date line, then the settings: no date, no sound.
        val date = main.findViewById<TextView>(R.id.clock_date)
        assertEquals(View.VISIBLE, date.visibility)
        assertTrue(date.text.contains(now[Calendar.YEAR].toString()))
        main.findViewById<View>(R.id.clock_more).tap()
        Screens.pass(500)
        assertEquals(R.id.ClockSettingFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "clock-settings")
        // A tap on the switch itself or elsewhere on its row: the row takes it and saves the change.
        main.findViewById<ClockSettingItem>(R.id.clock_setting_show_date).switchMaterial.tap()
        main.findViewById<ClockSettingItem>(R.id.clock_setting_play_sound).llSwitchMaterial.tap()
        assertFalse(App.settings.clockShowDate || App.settings.clockPlaySound)
        // Back from settings returns to the clock, which must now hide the date and have its sound
        // closed.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        assertEquals(R.id.ClockFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, main.findViewById<View>(R.id.clock_date).visibility)
        assertFalse(clockFragment().soundIsOpen)
    }

    @Test
    fun theGuideShowsOnceAndItsCloseLeadsHome() {
        clockTile()
        // Closing the guide returns home without marking the clock as tried, so the next tile tap
        // shows the guide again.
        main.findViewById<View>(R.id.clock_guide_close).tap()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        clockTile()
        main.findViewById<View>(R.id.clock_guide_try_now).tap()
        Screens.pass(500)
        main.findViewById<View>(R.id.clock_back).tap()
        Screens.pass(500)
        assertEquals(R.id.MainFragment, nav.currentDestination!!.id)
        // Gone from the clock, the screen may sleep again.
        assertEquals(0, main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Once tried, the tile opens the clock itself.
        clockTile()
        assertEquals(R.id.ClockFragment, nav.currentDestination!!.id)
    }
}
