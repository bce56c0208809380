package sytavo

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import battery.SytaVoEntity
import com.github.mikephil.charting.charts.LineChart
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import app.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home chart's pages read the battery rows of their own day from the database. */
@RunWith(RobolectricTestRunner::class)
class BatteryRecordChartTest {

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The rows are read on the IO dispatcher, then drawn on the main thread.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return fragment.requireView()
    }

    @Test
    fun todayPageDrawsTodaysRowsAfterTheStartPoint() {
        val today = DateUtils.getOffsetDate(1)
        // Room refuses the main thread; the splash writes its rows on the IO dispatcher too.
        Thread {
            App.database.batteryDao().insert(
                SytaVoEntity(1L, today, 1.5f, 80f),
                SytaVoEntity(2L, today, 2.5f, 74f),
                SytaVoEntity(3L, DateUtils.getOffsetDate(2), 3f, 50f)
            )
        }.apply { start(); join() }
        val view = show(TodayRecordFragment())
        val chart = view.findViewById<LineChart>(R.id.chat_view)
        assertEquals(View.VISIBLE, chart.visibility)
        val entries = chart.data.getDataSetByIndex(0).values
        assertEquals(listOf(0f, 1.5f, 2.5f), entries.map { it.x })
        assertEquals(listOf(1f, 80f, 74f), entries.map { it.y })
    }

    @Test
    fun aDayWithoutRowsShowsTheEmptyText() {
        val view = show(TodayRecordFragment())
        assertEquals(View.GONE, view.findViewById<LineChart>(R.id.chat_view).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_tv).visibility)
    }
}
