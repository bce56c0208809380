package com.mireria.cleanup.filecleaner.junk.clean.braviro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: phone boost from the home RAM card: scan of the launcher apps, scanned list, clean, result. */
@RunWith(RobolectricTestRunner::class)
class PhoneBoostTest {

    /** Installs a launcher app [pkg] labelled [label] with the application [flags]. */
    private fun launcherApp(pkg: String, label: String, flags: Int = 0) {
        val pm = shadowOf(App.context.packageManager)
        val appInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags; nonLocalizedLabel = label }
        // This app is installed already; its launcher entry is added below.
        if (pkg != App.context.packageName) pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply {
                nonLocalizedLabel = label
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo }
            }
        )
    }

    @Before
    fun device() {
        Screens.returningUser()
    }

    /** Opens the home screen and taps the RAM card; returns once the scan has left its screen. */
    private fun boostFromHome(): FragmentActivity {
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        main.findViewById<View>(R.id.ll_memory).tap()
        Screens.pass(200)
        assertEquals(R.id.BraviRoScanFragment, Screens.nav(main).currentDestination!!.id)
        Screens.save(main.window.decorView, "j9-boost-scan")
        Screens.waitFor(30_000) { Screens.nav(main).currentDestination!!.id != R.id.BraviRoScanFragment }
        return main
    }

    @Test
    fun ramCardScansTheRunningAppsListsThemOpensAppInfoAndCleansToTheResult() {
        launcherApp("com.example.notes", "Notes")
        // A system app that was updated counts as a user app.
        launcherApp("com.example.game", "Game", ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
        leftOutApps()
        val main = boostFromHome()
        assertEquals(R.id.BoostScannedFragment, Screens.nav(main).currentDestination!!.id)
        val list = main.findViewById<RecyclerView>(R.id.rv_scanned)
        Screens.pass(500)
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_app_name).text.toString() }
        assertEquals(setOf("Notes", "Game"), labels.toSet())
        assertEquals("2/2", main.findViewById<TextView>(R.id.tv_apps_total).text.toString())
        Screens.save(main.window.decorView, "j9-boost-scanned")

        // A tap on a row asks for that app's system info page.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_app_name).text == "Notes" }
        row.tap()
        val info = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.action)
        assertEquals(Uri.parse("package:com.example.notes"), info.data)
        // The user force-stops it there: the list counts it.
        main.sendBroadcast(Intent("android.intent.action.PACKAGE_RESTARTED", Uri.parse("package:com.example.notes")))
        Screens.pass(1_500)
        assertEquals("1/2", main.findViewById<TextView>(R.id.tv_apps_total).text.toString())
        assertEquals(main.getString(R.string.done), main.findViewById<TextView>(R.id.tv_clean).text.toString())

        main.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(200)
        assertEquals(R.id.BraviRoCleanFragment, Screens.nav(main).currentDestination!!.id)
        Screens.save(main.window.decorView, "j9-boost-clean")
        Screens.waitFor(30_000) { Screens.nav(main).currentDestination!!.id == R.id.ResultFragment }
        assertEquals(R.id.ResultFragment, Screens.nav(main).currentDestination!!.id)
        // The result's header says the boost is finished, as its clean screen did.
        Screens.pass(1_500)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.result_title).visibility)
        assertEquals("FINISHED", main.findViewById<TextView>(R.id.result_size).text.toString())
    }

    /** A stopped app, a system app never updated and this app itself. */
    private fun leftOutApps() {
        launcherApp("com.example.stopped", "Stopped", ApplicationInfo.FLAG_STOPPED)
        launcherApp("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM)
        launcherApp(App.context.packageName, "Self")
    }

    @Test
    fun withOnlyStoppedSystemAndOwnAppsTheScanGoesStraightToTheClean() {
        leftOutApps()
        val main = boostFromHome()
        assertEquals(R.id.BraviRoCleanFragment, Screens.nav(main).currentDestination!!.id)
        Screens.waitFor(30_000) { Screens.nav(main).currentDestination!!.id == R.id.ResultFragment }
        assertEquals(R.id.ResultFragment, Screens.nav(main).currentDestination!!.id)
    }
}
