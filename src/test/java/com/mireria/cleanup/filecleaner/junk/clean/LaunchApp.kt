package com.mireria.cleanup.filecleaner.junk.clean

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a launcher would: the MAIN/LAUNCHER activity named in the manifest, then
 * the screens it leads to, with a screenshot of each under target/screenshots.
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<App>()
        Screens.device()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val name = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        println("launching $name")
        val splash = Screens.start(Intent(launcher).setClassName(context, name)).get()
        Screens.save(splash.window.decorView, "1-splash")
        // No ad ever loads here: the splash runs its progress, then opens the next screen.
        val firstOpen = Screens.start(assertStarted(Screens.nextStarted(splash, 14_000))).get()
        Screens.save(firstOpen.window.decorView, "2-first-open")
        firstOpen.findViewById<View>(R.id.tv_later).tap()
        val main = Screens.start(assertStarted(Screens.nextStarted(firstOpen, 1_000))).get()
        Screens.pass(2_000)
        main.window.decorView.requestLayout()
        Screens.pass(200)
        Screens.save(main.window.decorView, "3-home")
        main.findViewById<View>(R.id.fl_bottom_pro).tap()
        Screens.pass(1_000)
        Screens.save(main.window.decorView, "4-settings-tab")
        // Junk clean from the home tile, with all-files access granted and some junk on storage.
        Screens.allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED)
        val sd = android.os.Environment.getExternalStorageDirectory()
        for ((path, size) in listOf("Download/old.apk" to 3_000_000, "notes.tmp" to 200_000, "logs/app.log" to 90_000)) {
            java.io.File(sd, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        }
        main.findViewById<View>(R.id.fl_bottom_home).tap()
        Screens.pass(500)
        // Looking at the home tab again draws it: a pager ends its page change when it is drawn, as a device's frames do.
        Screens.save(main.window.decorView, "4b-home-again")
        val nav = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment)
        // The home screen's scan circle.
        main.findViewById<View>(R.id.iv_scan_bg).tap()
        Screens.waitFor(30_000) { main.findViewById<View>(R.id.clean_btn)?.isShown == true }
        Screens.pass(1_000)
        Screens.save(main.window.decorView, "5-junk-scan")
        main.findViewById<View>(R.id.clean_btn).tap()
        Screens.waitFor(30_000) { nav.currentDestination?.id == R.id.ResultFragment }
        Screens.pass(3_000)
        Screens.save(main.window.decorView, "6-result")
        println("screenshots: target/screenshots")
    }

    private fun assertStarted(intent: Intent?): Intent {
        assertNotNull("no next screen was started", intent)
        return intent!!
    }
}
