package com.mireria.cleanup.filecleaner.junk.clean.battery

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import battery2.BatteryLevelManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * Job 11: battery sampling, charge report, battery optimise and battery analysis, from MainActivity.
 * The battery classes are instrumented so that their clock is Robolectric's, which the test moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["battery2", "app.battery2"])
class BatteryTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        Screens.returningUser()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    /** The manager is a process-wide singleton: the next test's App makes a new one, as a new process would. */
    @After
    fun newProcessNextTime() {
        TimeZone.setDefault(zone)
        val holder = BatteryLevelManager::class.java.declaredFields.first { it.name.startsWith("lazyInstance") }
        val lazy = holder.apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { BatteryLevelManager() })
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    private fun battery(level: Int, plugged: Int = 0, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING) {
        App.context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
        )
        settle { false }
    }

    private fun charging(level: Int) = battery(level, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING)

    /** Runs what is due on the main looper, without moving the clock, until [done] (work on IO runs in real time). */
    private fun settle(millis: Long = 300, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun later(minutes: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val now get() = SystemClock.uptimeMillis()

    private fun rows(table: String, columns: String): List<List<Long>> {
        val c = App.database.openHelper.readableDatabase.query("SELECT $columns FROM $table ORDER BY uid")
        val out = mutableListOf<List<Long>>()
        while (c.moveToNext()) out += (0 until c.columnCount).map { c.getLong(it) }
        c.close()
        return out
    }

    private fun home(): FragmentActivity {
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        return main
    }

    private fun dest(main: FragmentActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Home battery record card → analysis scan (3 s) → analysis screen. */
    private fun openAnalysis(main: FragmentActivity) {
        main.findViewById<View>(R.id.home_battery_record_linear).tap()
        Screens.pass(500)
        assertEquals(R.id.BatteryAnalysisScanFragment, dest(main))
        Screens.pass(3_000)
        Screens.waitFor(5_000) { dest(main) == R.id.BatteryAnalysisFragment }
        Screens.waitFor(5_000) { main.findViewById<TextView>(R.id.screen_of_use_time_tv).text.isNotEmpty() }
        Screens.pass(1_500)
    }

    private fun install(pkg: String, label: String) = shadowOf(App.context.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })

    /** The app was in the foreground from [from] for [minutes]. */
    private fun used(pkg: String, from: Long, minutes: Long) {
        val usm = shadowOf(App.context.getSystemService(UsageStatsManager::class.java))
        usm.addEvent(pkg, from, UsageEvents.Event.ACTIVITY_RESUMED)
        usm.addEvent(pkg, from + minutes * 60_000, UsageEvents.Event.ACTIVITY_PAUSED)
    }

    private fun appRows(main: FragmentActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.app_name_iv).text.toString() + " " + row.findViewById<TextView>(R.id.available_time_tv).text
        }
    }

    @Test
    fun broadcastsBecomeChargeAndDischargeRowsAndTheAnalysisShowsTheirEstimates() {
        val main = home()
        val power = shadowOf(App.context.getSystemService(PowerManager::class.java))
        // Charging 50 → 52 %, one percent every 2 minutes, screen on.
        charging(50)
        later(2); charging(51)
        later(2); charging(52)
        settle(3_000) { rows("ChargeEntity", "uid").size == 2 }
        // Unplugged at the same level: no sample. Then 52 → 50 %, one percent every 30 minutes, screen off.
        power.setIsInteractive(false)
        later(1); battery(52)
        later(29); battery(51)
        later(30); battery(50)
        settle(3_000) { rows("DischargeEntity", "uid").size == 2 }

        assertEquals(
            listOf(listOf(51L, 50L, 2L), listOf(52L, 51L, 2L)),
            rows("ChargeEntity", "level, lastLevel, (timestamp - lastTimestamp) / 60000")
        )
        assertEquals(
            listOf(listOf(51L, 52L, 30L, 0L), listOf(50L, 51L, 30L, 0L)),
            rows("DischargeEntity", "level, lastLevel, (timestamp - lastTimestamp) / 60000, isScreenOn")
        )

        openAnalysis(main)
        // Screen-off time left: 50 % at 30 minutes a percent.
        assertEquals("25h 00min", main.text(R.id.screen_of_use_time_tv))
    }

    @Test
    fun batteryAnalysisListsTheAppsUsedWithTheirTimeLeft() {
        install("com.example.video", "Video")
        install("com.example.mail", "Mail")
        val main = home()
        // Video in the foreground for an hour while the battery drops 60 → 58 %, 10 minutes a percent.
        val start = now
        used("com.example.video", start, 60)
        battery(60)
        later(10); battery(59)
        later(10); battery(58)
        later(45)
        // Mail used later, with no discharge sample in its time.
        used("com.example.mail", now, 10)
        later(15)
        settle(3_000) { rows("DischargeEntity", "uid").size == 2 }

        openAnalysis(main)
        Screens.save(main.window.decorView, "battery-analysis")
        // 58 % at 10 minutes a percent; Mail has no estimate of its own.
        assertEquals(listOf("Video 09h 40min"), appRows(main))
        // Screen-on time left, from both rows, each counted once: the manager starts from ten samples of 3.08 min
        // a percent and drops the smallest and the largest whenever it holds 10 to 12 (on its first, empty load
        // and with the second row), which leaves seven of them and one 10 min row: 58 % at 3.945 min a percent.
        assertEquals("3h 48min", main.text(R.id.use_time_tv))
        assertEquals(View.GONE, main.findViewById<View>(R.id.usage_permission_btn_rl).visibility)
    }

    @Test
    fun withoutDischargeSamplesAppsAreRankedByTheirForegroundTime() {
        install("com.example.video", "Video")
        install("com.example.mail", "Mail")
        install("com.example.game", "Game")
        used("com.example.video", now, 40)
        used("com.example.mail", now + 50 * 60_000, 20)
        // Used far more than the others: over twice the estimate, left out.
        used("com.example.game", now + 80 * 60_000, 1)
        val main = home()
        later(90)
        battery(50)
        openAnalysis(main)
        // 50 % at the 3.08 minutes a percent the manager starts from (1000 mAh) is 2h 34min; each app
        // gets it scaled by the mean foreground time (20.3 min) over its own: 40 min → 1h 18min.
        assertEquals(listOf("Video 01h 18min", "Mail 02h 36min"), appRows(main))
    }

    @Test
    fun withoutUsageAccessTheAnalysisAsksForIt() {
        App.context.getSystemService(AppOpsManager::class.java).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), App.context.packageName, AppOpsManager.MODE_IGNORED
        )
        install("com.example.video", "Video")
        used("com.example.video", now, 30)
        val main = home()
        later(40)
        battery(50)
        openAnalysis(main)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.usage_permission_btn_rl).visibility)
        Screens.save(main.window.decorView, "battery-analysis-no-usage-access")
        main.findViewById<View>(R.id.usage_permission_btn).tap()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    /** One charge report row, as the table holds them (chargingStatus 1). Times in minutes after [t0]. */
    private val t0 = 1_700_000_000_000L // 22:13 UTC

    private fun report(key: Long, start: Long, full: Long, end: Long, from: Int, to: Int, on: Long, off: Long) =
        App.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO PowerReportEntity VALUES (?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any>(t0 + key, t0 + start * 60_000, t0 + end * 60_000, t0 + full * 60_000, from, to, on * 60_000, off * 60_000, 0, 1)
        )

    private fun item(main: FragmentActivity, id: Int): String = when (val v = main.findViewById<View>(id)) {
        is ChargeReportItem1 -> v.contentTv.text.toString()
        is ChargeReportItem2 -> v.contentTv.text.toString()
        else -> (v as BatteryOptItemView).title
    }

    @Test
    fun anOverchargedReportOpensFromHomeAndItsOptimiseRunsAndComesBack() {
        // 20 → 100 % in 80 minutes, left on the charger for another hour.
        report(1, start = 0, full = 80, end = 140, from = 20, to = 100, on = 20, off = 120)
        charging(100)
        val main = home()
        Screens.waitFor(5_000) { dest(main) == R.id.ChargeReportFragment }
        assertEquals(R.id.ChargeReportFragment, dest(main))
        assertEquals("Overcharged", item(main, R.id.charge_status_view))
        assertEquals("01h 00min", main.text(R.id.overcharge_time_tv))
        assertEquals("02h 20min", item(main, R.id.charge_duration_view))
        assertEquals("00h 20min", item(main, R.id.screen_on_view))
        assertEquals("02h 00min", item(main, R.id.screen_off_view))
        assertEquals("22:13", item(main, R.id.start_charge_time_view))
        assertEquals("20% → 100%", item(main, R.id.charge_quantity_view))
        // 80 % to go at the 1.8 minutes a percent the manager starts from.
        assertEquals("02h 24min", item(main, R.id.charged_ok_view))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.overcharge_ll).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.normal_ll).visibility)
        Screens.save(main.window.decorView, "charge-report")

        // Optimise: its four steps show the charger, the voltage and the charge current from the broadcast.
        main.findViewById<View>(R.id.opt_btn).tap()
        Screens.pass(500)
        assertEquals(R.id.BatteryOptFragment, dest(main))
        // The steps take 6.5 s; the result goes back to the report half a second after the last.
        Screens.pass(7_000)
        Screens.waitFor(10_000) { item(main, R.id.current_opt_view).contains('3') }
        Screens.pass(1_000)
        assertEquals("Charging status: Charging", item(main, R.id.charging_opt_view))
        assertEquals("Voltage: 4.2 V", item(main, R.id.voltage_opt_view))
        // 1000 mAh (Robolectric's power profile) / 100 per 1.8 minutes = 333 mA.
        assertEquals("Current (mA): +333", item(main, R.id.current_opt_view))
        assertTrue(item(main, R.id.consumption_opt_view).matches(Regex("Power consumption, \\d\\d% consumed")))
        Screens.save(main.window.decorView, "battery-opt")
        // Back asks first; leaving returns to the report.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(500)
        Screens.save(ShadowDialog.getLatestDialog().window!!.decorView, "back-sheet")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_view).tap()
        Screens.pass(1_000)
        assertEquals(R.id.ChargeReportFragment, dest(main))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.overcharge_ll).visibility)
    }

    @Test
    fun aSlowerChargeThanTheOneBeforeIsSlowedAFasterOneNormalAndASeenReportDoesNotOpenAgain() {
        // 30 → 80 % at 2 minutes a percent, then at 3 minutes a percent.
        report(1, start = 0, full = 0, end = 100, from = 30, to = 80, on = 0, off = 100)
        report(2, start = 300, full = 0, end = 450, from = 30, to = 80, on = 50, off = 100)
        val main = home()
        Screens.waitFor(5_000) { dest(main) == R.id.ChargeReportFragment }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.charge_slow_ll).visibility)
        assertEquals("Charging slowed by 33%", main.text(R.id.by_tv))
        assertEquals("Normal", item(main, R.id.charge_status_view))
        // Back home: the report already shown does not open again.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.pass(2_000)
        assertEquals(R.id.MainFragment, dest(main))

        // A newer charge at 1 minute a percent is a normal one.
        report(3, start = 600, full = 0, end = 650, from = 30, to = 80, on = 10, off = 40)
        val again = home()
        Screens.waitFor(5_000) { dest(again) == R.id.ChargeReportFragment }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.normal_ll).visibility)
        assertEquals("00h 50min", again.text(R.id.time_tv))

        // A charge that ended at the level it began at (50 → 50 %) opens too.
        report(4, start = 700, full = 0, end = 720, from = 50, to = 50, on = 0, off = 20)
        val flat = home()
        Screens.waitFor(5_000) { dest(flat) == R.id.ChargeReportFragment }
        assertEquals(R.id.ChargeReportFragment, dest(flat))
        assertEquals("50% → 50%", item(flat, R.id.charge_quantity_view))
    }
}
