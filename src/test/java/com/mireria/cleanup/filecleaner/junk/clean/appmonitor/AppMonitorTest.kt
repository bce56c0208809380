package com.mireria.cleanup.filecleaner.junk.clean.appmonitor

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.CleaningDialog
import app.dialog.LargeFilesDeleteDialog
import app.dialog.UsagePermissionDialog
import com.mireria.cleanup.filecleaner.junk.clean.tap
import drasavio.AppMonitorAppsFragment
import drasavio.DrasaVioFragment
import androidx.navigation.NavController
import com.google.android.material.tabs.TabLayout
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: app monitor from the home tile: usage access, installed apps (uninstall) and APK files (delete). */
@RunWith(RobolectricTestRunner::class)
class AppMonitorTest {
    private lateinit var sd: File
    private lateinit var main: FragmentActivity
    private val nav: NavController get() = Screens.nav(main)

    private fun op(name: String, mode: Int) = App.context.getSystemService(AppOpsManager::class.java)
        .setMode(name, android.os.Process.myUid(), App.context.packageName, mode)

    /** A launcher app installed on the device. */
    private fun install(pkg: String, label: String) {
        val app = ApplicationInfo().apply { packageName = pkg; name = label; nonLocalizedLabel = label }
        val pm = shadowOf(App.context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "Main"; applicationInfo = app } })
    }

    /** An APK file on storage whose manifest names [pkg] (the package manager reads it from the archive). */
    private fun apk(path: String, pkg: String, bytes: Int) = File(sd, path).apply {
        parentFile!!.mkdirs(); writeBytes(ByteArray(bytes))
        shadowOf(App.context.packageManager).setPackageArchiveInfo(absolutePath,
            PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
    }

    @Before
    fun device() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        op(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        install("com.example.game", "Game")
    }

    /** Starts the app and clicks the home screen's App Manager tile. */
    private fun openFromHome() {
        main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        main.findViewById<ViewGroup>(R.id.app_monitor_view).getChildAt(0).tap()
        Screens.pass(300)
        assertEquals(R.id.AppMonitorScanFragment, nav.currentDestination!!.id)
    }

    private fun waitForMonitor() {
        Screens.waitFor(40_000) { nav.currentDestination!!.id == R.id.AppMonitorFragment }
        Screens.pass(1_000)
    }

    private fun rows(v: ViewGroup): List<View> = (0 until v.childCount).map { v.getChildAt(it) }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()

    private inline fun <reified T : Fragment> shown(): T? = Screens.fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun appRows() = rows(shown<AppMonitorAppsFragment>()!!.requireView().findViewById(R.id.recyclerView))

    /** The APK files tab, as a user opens it: a tap on the tab. */
    private fun apkRows(): List<View> {
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.tap()
        Screens.pass(500)
        // The pager scrolls to the tab as frames are drawn, and Robolectric draws none by itself:
        // the screenshot draws one.
        Screens.save(main.window.decorView, "app-monitor-apks")
        return rows(shown<DrasaVioFragment>()!!.requireView().findViewById(R.id.expandable_list_view))
    }

    @Test
    fun bothTabsListTheirItemsUninstallAsksTheSystemAndDeleteRemovesTheChosenApks() {
        op(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        val installedApk = apk("Download/game.apk", "com.example.game", 5_000)
        val otherApk = apk("Download/tool.apk", "com.example.tool", 3_000)
        val keep = apk("Download/tool-old.apk", "com.example.tool", 2_000)
        openFromHome()
        waitForMonitor()
        assertEquals(R.id.AppMonitorFragment, nav.currentDestination!!.id)
        Screens.save(main.window.decorView, "app-monitor-apps")

        // Apps tab: the installed launcher app; ticking it and pressing Uninstall asks the system.
        // Robolectric answers no usage stats and no storage stats: last use "over 90 days", size 0.
        assertEquals(listOf(listOf("Game", "0.0 B", "Last used: over 90 days ago")),
            appRows().map { listOf(text(it, R.id.app_name_tv), text(it, R.id.app_size_tv), text(it, R.id.app_last_used_tv)) })
        appRows().single { text(it, R.id.app_name_tv) == "Game" }.tap()
        Screens.pass(200)
        shown<AppMonitorAppsFragment>()!!.requireView().findViewById<View>(R.id.fl_btn).tap()
        val uninstall = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.game", uninstall.dataString)

        // APK files tab: installed / not installed groups with their sizes. APKs of installed apps start out
        // ticked; tick one not-installed file too and delete: exactly those files go.
        assertEquals(listOf(listOf("Installed (1)", "5.0 KB"), listOf("game.apk", "5.0 KB"), listOf("Not installed (2)", "5.0 KB"),
            listOf("tool-old.apk", "2.0 KB"), listOf("tool.apk", "3.0 KB")),
            apkRows().map { listOfNotNull(text(it, R.id.name_tv), text(it, R.id.size_tv), text(it, R.id.apk_name_tv), text(it, R.id.apk_size_tv)) })
        val apks = shown<DrasaVioFragment>()!!.requireView()
        assertEquals("Delete 5.0 KB", text(apks, R.id.tv_clean))
        apkRows().first { text(it, R.id.apk_name_tv) == "tool.apk" }.tap()
        assertEquals("Delete 8.0 KB", text(apks, R.id.tv_clean))
        apks.findViewById<View>(R.id.fl_btn).tap()
        Screens.pass(500)
        shown<LargeFilesDeleteDialog>()!!.requireView().findViewById<View>(R.id.delete_btn).tap()
        Screens.waitFor(10_000) { !installedApk.exists() && !otherApk.exists() }
        assertFalse(installedApk.exists() || otherApk.exists())
        assertTrue(keep.exists())
        // Nothing is ticked any more: the button is disabled and shows its disabled text.
        Screens.waitFor(10_000) { shown<CleaningDialog>() == null }
        assertEquals("Delete", text(apks, R.id.tv_clean))
        assertFalse(apks.findViewById<View>(R.id.iv_bg).isEnabled)
    }

    @Test
    fun withoutUsageAccessItAsksAndClosingThePromptScansWithoutSizes() {
        op(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        openFromHome()
        Screens.waitFor(10_000) { shown<UsagePermissionDialog>()?.view != null }
        Screens.save(shown<UsagePermissionDialog>()!!.requireDialog().window!!.decorView, "app-monitor-usage-prompt")
        shown<UsagePermissionDialog>()!!.requireView().findViewById<View>(R.id.cancel_btn).tap()
        waitForMonitor()
        val game = appRows().single { text(it, R.id.app_name_tv) == "Game" }
        assertEquals(View.GONE, game.findViewById<View>(R.id.app_size_tv).visibility)
        assertEquals("Last used: usage access needed", text(game, R.id.app_last_used_tv))
        // No APK files on storage: the tab shows its empty view.
        apkRows()
        assertEquals(View.VISIBLE, shown<DrasaVioFragment>()!!.requireView().findViewById<View>(R.id.no_data_view).visibility)
    }
}
