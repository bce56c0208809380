/*
 * Runs the home battery tile through its scan to the device info page, the clean screen and the
 * result screen. Each test first posts a sticky battery broadcast with fixed level, temperature
 * and voltage plus chosen health, status, plug state and technology. It then checks how the info
 * page shows them. openDeviceInfo starts the activity, taps the tile, waits out the scan animation
 * and the move to the info page, and returns the activity for reading views. Three cases cover a
 * good discharging battery, overheating while charging with no technology, and over-voltage with
 * no status.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: device info from the home battery tile: scan, battery and device facts, clean, result. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    @Before
    fun device() {
        Screens.returningUser()
    }

    /** The sticky battery broadcast the system would keep: 45 %, 31.2 °C, 4.127 V. */
    private fun battery(health: Int, status: Int?, plugged: Int, technology: String?) {
        val intent = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4127)
            .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
        // Skipped when null, so the page sees the status as absent rather than as some value.
        status?.let { intent.putExtra(BatteryManager.EXTRA_STATUS, it) }
        technology?.let { intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, it) }
        @Suppress("DEPRECATION")
        App.context.sendStickyBroadcast(intent)
    }

    /** Taps the home battery tile and waits through the scan to the info page. */
    private fun openDeviceInfo(): FragmentActivity {
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<View>(R.id.battery_info_view).findViewById<View>(R.id.ll_item).tap()
        Screens.pass(200)
        assertEquals(R.id.DeviceInfoScanFragment, Screens.nav(main).currentDestination!!.id)
        Screens.save(main.window.decorView, "j10-device-scan")
        // The scan animation runs three seconds.
        Screens.pass(3_500)
        Screens.waitFor(20_000) { Screens.nav(main).currentDestination!!.id == R.id.DeviceInfoFragment }
        assertEquals(R.id.DeviceInfoFragment, Screens.nav(main).currentDestination!!.id)
        Screens.pass(1_500)
        return main
    }

    /**
     * Reads the text of a view inside a given row, because the rows share child ids such as
     * title_tv and content_tv.
     */
    private fun FragmentActivity.text(row: Int, view: Int) = findViewById<View>(row).findViewById<TextView>(view).text.toString()

    @Test
    fun batteryTileShowsTheBroadcastValuesAndDeviceFactsThenCleansToTheResult() {
        // Plug state 0 means not plugged, so the current is shown as a discharge rate.
        battery(BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, "Li-poly")
        val main = openDeviceInfo()
        Screens.save(main.window.decorView, "j10-device-info")
        assertEquals("45%", main.findViewById<TextView>(R.id.tv_pro).text.toString())
        assertEquals("45%", main.text(R.id.battery_power_view, R.id.content_tv))
        // 312 tenths of a degree, 31.2 °C, shows as "31"; 4127 mV shows as "4.12", cut off rather
        // than rounded up to 4.13.
        assertEquals("31", main.text(R.id.battery_template_view, R.id.title_tv))
        assertEquals("4.12", main.text(R.id.battery_voltage_view, R.id.title_tv))
        assertEquals(main.getString(R.string.battery_health_good), main.text(R.id.battery_health_status_view, R.id.content_tv))
        assertEquals("Li-poly", main.text(R.id.battery_type_view, R.id.content_tv))
        assertEquals(main.getString(R.string.battery_info_uncharged), main.text(R.id.battery_charge_status_view, R.id.content_tv))
        // Unplugged: the discharge rate, with a minus sign.
        assertTrue(main.text(R.id.battery_current_view, R.id.title_tv).startsWith("-"))
        // Device facts: Android version, 8 GB of RAM, the storage size.
        assertEquals("Android " + Build.VERSION.RELEASE, main.findViewById<TextView>(R.id.android_version_tv).text.toString())
        assertTrue(main.findViewById<TextView>(R.id.device_model_tv).text.contains(Build.MODEL))
        // 8L shl 30 is 8,589,934,592 bytes; the expected text is built with the same
        // AppUtils.formatSize, so the check does not depend on the format.
        assertEquals(AppUtils.formatSize(8L shl 30).toString(), main.text(R.id.hardware_ram_view, R.id.info_item_content))

        // fl_btn moves from the info page to the clean screen, which must reach the result screen
        // within 20 seconds.
        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(200)
        assertEquals(R.id.DeviceCleanFragment, Screens.nav(main).currentDestination!!.id)
        Screens.save(main.window.decorView, "j10-device-clean")
        Screens.waitFor(20_000) { Screens.nav(main).currentDestination!!.id == R.id.ResultFragment }
        Screens.pass(500)
        Screens.save(main.window.decorView, "j10-device-result")
        assertEquals(main.getString(R.string.result_save_time_title), main.findViewById<TextView>(R.id.result_tips_tv).text.toString())
        // The result screen keeps its card rotation to itself: the chosen standby mode (default 2) stays.
        assertEquals(2, App.settings.powerSaveMode)
    }

    @Test
    fun overheatWhileChargingShowsOverheatChargingAndAChargeRate() {
        // Plugged into AC while charging, so the current is shown with a plus sign.
        battery(BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, null)
        val main = openDeviceInfo()
        assertEquals(main.getString(R.string.battery_health_overheat), main.text(R.id.battery_health_status_view, R.id.content_tv))
        assertEquals(main.getString(R.string.battery_info_charging), main.text(R.id.battery_charge_status_view, R.id.content_tv))
        assertTrue(main.text(R.id.battery_current_view, R.id.title_tv).startsWith("+"))
        // No technology in the broadcast.
        assertEquals("Unknown", main.text(R.id.battery_type_view, R.id.content_tv))
    }

    @Test
    fun overVoltageAndAnUnknownStatusShowOverVoltageAndUncharged() {
        // A broadcast without a status reads as uncharged.
        battery(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, null, 0, "Li-ion")
        val main = openDeviceInfo()
        assertEquals(main.getString(R.string.battery_health_over_voltage), main.text(R.id.battery_health_status_view, R.id.content_tv))
        assertEquals(main.getString(R.string.battery_info_uncharged), main.text(R.id.battery_charge_status_view, R.id.content_tv))
    }
}
