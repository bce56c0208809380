/*
 * Walks from the home battery record card through the battery analysis to the standby modes page,
 * and checks what choosing a mode writes to system settings, the ringer mode and App.settings. The
 * @Before setup installs a package and feeds the usage stats an hour of its foreground use, so the
 * analysis shows the remaining-time card that leads to the standby page. writeSettings flips the
 * WRITE_SETTINGS app-op, which decides whether a chosen mode is written at once or waits until
 * access is granted from the system page.
 */
package com.mireria.cleanup.filecleaner.junk.clean.standby

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.PermissionDialog
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

/** Job 12: standby modes, from the home battery record card through the battery analysis. */
@RunWith(RobolectricTestRunner::class)
class StandbyModesTest {
    /**
     * Read on each use, so it always comes from the current App.context.
     */
    private val resolver get() = App.context.contentResolver

    @Before
    fun device() {
        Screens.returningUser()
        // An app used for an hour today, so the analysis has a remaining-time card to show.
        val pkg = "com.example.video"
        shadowOf(App.context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val usage = shadowOf(App.context.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        // Resumed two hours ago and paused one hour ago: 7,200,000 - 3,600,000 = 3,600,000 ms, an
        // hour in the foreground.
        for ((type, time) in listOf(UsageEvents.Event.ACTIVITY_RESUMED to now - 7_200_000, UsageEvents.Event.ACTIVITY_PAUSED to now - 3_600_000)) {
            usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setTimeStamp(time).setEventType(type).build())
        }
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package; MODE_ALLOWED grants it,
     * MODE_ERRORED denies it.
     */
    private fun writeSettings(mode: Int) = App.context.getSystemService(AppOpsManager::class.java)
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), App.context.packageName, mode)

    /**
     * -1 when the setting is absent, so a value that was never written fails the equality checks.
     */
    private fun system(name: String) = Settings.System.getInt(resolver, name, -1)

    /** Home → battery record card → analysis → its remaining-time card → standby modes. */
    private fun openStandby(): FragmentActivity {
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<View>(R.id.home_battery_record_linear).tap()
        // The analysis scan runs three seconds.
        Screens.pass(3_500)
        // The card is only tapped once the analysis page is current and its title_layout is
        // visible; ?. covers the view not being inflated yet.
        Screens.waitFor(20_000) {
            Screens.nav(main).currentDestination!!.id == R.id.BatteryAnalysisFragment &&
                main.findViewById<View>(R.id.title_layout)?.visibility == View.VISIBLE
        }
        main.findViewById<View>(R.id.title_layout).tap()
        Screens.pass(500)
        // The card leads straight to the standby modes page.
        assertEquals(R.id.StandbyHomeFragment, Screens.nav(main).currentDestination!!.id)
        return main
    }

    @Test
    fun choosingAModeWritesRingerBrightnessAndTimeoutAndItsAdviceLeadsToTheSettings() {
        writeSettings(AppOpsManager.MODE_ALLOWED)
        val main = openStandby()
        Screens.save(main.window.decorView, "standby")
        main.findViewById<View>(R.id.super_power_save_item).tap()
        Screens.pass(200)
        // Super power save: brightness 64, screen timeout 15 s, ringer on vibrate, powerSaveMode 0
        // and inPowerSave on.
        assertEquals(64, system(Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(15_000, system(Settings.System.SCREEN_OFF_TIMEOUT))
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, main.getSystemService(AudioManager::class.java).ringerMode)
        assertEquals(0, App.settings.powerSaveMode)
        assertTrue(App.settings.inPowerSave)

        main.findViewById<View>(R.id.default_save_item).tap()
        Screens.pass(200)
        // Default: brightness 191, timeout 60 s, and inPowerSave off.
        assertEquals(191, system(Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(60_000, system(Settings.System.SCREEN_OFF_TIMEOUT))
        assertFalse(App.settings.inPowerSave)

        // The chosen mode's details: the advice page, with a shortcut to the Bluetooth settings.
        main.findViewById<View>(R.id.power_save_item).tap()
        // Power save writes a 25 s timeout, with no wait needed after the tap.
        assertEquals(25_000, system(Settings.System.SCREEN_OFF_TIMEOUT))
        // The details link belongs to the power save item itself.
        main.findViewById<View>(R.id.power_save_item).findViewById<View>(R.id.view_details_tv).tap()
        Screens.pass(500)
        assertEquals(R.id.StandbyModeFragment, Screens.nav(main).currentDestination!!.id)
        assertEquals(main.getString(R.string.standby_mode_power_saving_tips_content), main.findViewById<TextView>(R.id.tips_tv).text.toString())
        Screens.save(main.window.decorView, "standby-mode")
        // Clears earlier starts so the next started activity is the one the Bluetooth shortcut
        // opens.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<StandbyItemView>(R.id.bluetooth_view).settingIv.tap()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun withoutWriteSettingsAccessTheModeWaitsForTheGrant() {
        // Access denied, so the page must ask for it on arrival.
        writeSettings(AppOpsManager.MODE_ERRORED)
        val main = openStandby()
        val dialogs = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        fun dialog() = dialogs.fragments.filterIsInstance<PermissionDialog>().single()
        // The prompt shows on arrival and asks for what it needs; dismissed, then a mode chosen: nothing is written.
        assertEquals(main.getString(R.string.standby_write_settings_tips),
            dialog().requireView().findViewById<TextView>(R.id.permission_tip_tv).text.toString())
        Screens.save(dialog().requireDialog().window!!.decorView, "standby-write-settings-prompt")
        dialog().dismiss()
        Screens.pass(200)
        // A known timeout before the mode is chosen, so the next check shows nothing was written.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30_000)
        main.findViewById<View>(R.id.super_power_save_item).tap()
        Screens.pass(200)
        assertEquals(30_000, system(Settings.System.SCREEN_OFF_TIMEOUT))
        // The choice is still recorded, as 2 rather than the 0 it becomes once access is granted.
        assertEquals(2, App.settings.powerSaveMode)
        // Allow opens the system page; access granted there, the chosen mode is applied and kept.
        dialog().requireView().findViewById<View>(R.id.permission_allow_btn).tap()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.action)
        // Access is granted before the result comes back, as if the user allowed it on the system
        // page.
        writeSettings(AppOpsManager.MODE_ALLOWED)
        // Even with RESULT_CANCELED the mode is applied, so the page goes by the grant rather than
        // the result code.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        Screens.pass(200)
        assertEquals(0, App.settings.powerSaveMode)
        // The pending super power save mode is now written: 15 s instead of the preset 30 s.
        assertEquals(15_000, system(Settings.System.SCREEN_OFF_TIMEOUT))
    }
}
