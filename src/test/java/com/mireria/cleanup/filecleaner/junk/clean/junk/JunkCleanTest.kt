/*
 * Runs the junk scan and clean from the home screen against files written on emulated external
 * storage, then checks which files the clean removed and which it kept. Setup registers one
 * launcher package, giving the scan an app with a cache folder under Android/data. It also clears
 * the process-wide JunkRepository so that no results carry over between tests. openJunkScan starts
 * MainActivity, taps the scan tile and waits until results arrive or navigation leaves the junk
 * screen. Tests then read sizes from SharedViewModel and entries from JunkRepository, tap clean
 * and wait for the result screen.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.junk.JunkRepository
import app.junk.JunkType
import app.junk.scan.SharedViewModel
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.Screens
import com.mireria.cleanup.filecleaner.junk.clean.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2 and 3: junk scan on real files from the home tile, clean, and the result screen. */
@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    private lateinit var sd: File

    /**
     * Writes zero bytes of the given length, creating parent folders first.
     */
    private fun file(path: String, bytes: Int) = File(sd, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Before
    fun junkOnStorage() {
        Screens.returningUser()
        sd = Environment.getExternalStorageDirectory()
        // A launcher app with a cache folder on external storage.
        val pm = shadowOf(App.context.packageManager)
        // This package name matches the Android/data/com.example.game/cache folder written in the
        // first test.
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.game"; name = "Main" } }
        )
        // The scan results live in a process-wide object; each test starts without any.
        JunkRepository.items.clear()
    }

    private fun openJunkScan(): FragmentActivity {
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        Screens.pass(500)
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        main.findViewById<View>(R.id.iv_scan_bg).tap()
        // The app-cache and ad passes are paced over about 5 s each.
        Screens.waitFor(30_000) { JunkRepository.items.isNotEmpty() || nav.currentDestination!!.id != R.id.JunkFragment }
        Screens.pass(1_000)
        return main
    }

    @Test
    fun scanFindsTheJunkCleanDeletesItAndTheResultScreenShows() {
        // All-files access granted, as the storage permission screen would.
        Screens.allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        val apk = file("Download/old.apk", 3_000)
        val tmp = file("notes.tmp", 2_000)
        val log = file("logs/app.log", 1_000)
        val cache = file("Android/data/com.example.game/cache/img.bin", 4_000)
        val keep = file("Documents/keep.txt", 500)

        val main = openJunkScan()
        Screens.save(main.window.decorView, "j2-junk-scanned")
        val vm = ViewModelProvider(main)[SharedViewModel::class.java]
        // 3,000 + 2,000 + 1,000 + 4,000 = 10,000: the APK, .tmp, .log and cache files. keep.txt's
        // 500 bytes are not junk, and the unchecked APK still counts in this total.
        assertEquals(10_000L, vm.junkSize)
        // Title rows and entries without a path are left out before grouping by type.
        val byType = JunkRepository.items.filter { !it.isTitle && it.path.isNotEmpty() }.groupBy { it.type }
        assertEquals(listOf(apk.path), byType[JunkType.APK]!!.map { it.path })
        // Both the .tmp and the .log file count as app residue.
        assertEquals(setOf(tmp.path, log.path), byType[JunkType.APP_RESIDUAL]!!.map { it.path }.toSet())
        // any() is used, so other app-cache entries may appear next to the 4,000-byte file.
        assertTrue(byType[JunkType.APP_CACHE]!!.any { it.size == 4_000L })

        main.findViewById<View>(R.id.clean_btn).tap()
        val nav0 = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        Screens.waitFor(30_000) { nav0.currentDestination!!.id == R.id.ResultFragment }
        assertFalse(tmp.exists() || log.exists() || cache.exists())
        // APK files are listed unchecked: they stay unless the user ticks them.
        assertTrue(apk.exists() && keep.exists())
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        Screens.save(main.window.decorView, "j2-junk-result")
        assertEquals(R.id.ResultFragment, nav.currentDestination!!.id)

        // A second scan finds ad folders each present without its pair; the clean deletes them.
        val web = file(".DataStorage/ad.dat", 2_000)
        val grid = file("GridMapV3/map.dat", 3_000)
        // The first scan's entries are cleared so that the second scan's results stand alone;
        // openJunkScan then starts a new MainActivity.
        JunkRepository.items.clear()
        val again = openJunkScan()
        again.findViewById<View>(R.id.clean_btn).tap()
        val nav2 = (again.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        Screens.waitFor(30_000) { nav2.currentDestination!!.id == R.id.ResultFragment }
        // Both ad files are gone after the second clean.
        assertFalse(web.exists() || grid.exists())
    }

    @Test
    fun withoutStorageAccessNothingIsScanned() {
        // Storage access is denied for this test.
        Screens.allFilesAccess(android.app.AppOpsManager.MODE_ERRORED)
        file("Download/old.apk", 3_000)
        val main = Screens.start(Intent(App.context, MainActivity::class.java)).get() as FragmentActivity
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        Screens.pass(500)
        main.findViewById<View>(R.id.iv_scan_bg).tap()
        Screens.pass(2_000)
        // The storage permission is asked for instead of scanning.
        assertEquals(0L, ViewModelProvider(main)[SharedViewModel::class.java].junkSize)
        // Nothing was added to the repository, so no scan ran.
        assertTrue(JunkRepository.items.isEmpty())
    }
}
