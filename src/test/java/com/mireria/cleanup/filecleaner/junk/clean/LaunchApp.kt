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
        firstOpen.findViewById<View>(R.id.tv_later).performClick()
        val main = Screens.start(assertStarted(Screens.nextStarted(firstOpen, 1_000))).get()
        Screens.pass(2_000)
        main.window.decorView.requestLayout()
        Screens.pass(200)
        Screens.save(main.window.decorView, "3-home")
        main.findViewById<View>(R.id.fl_bottom_pro).performClick()
        Screens.pass(1_000)
        Screens.save(main.window.decorView, "4-settings-tab")
        println("screenshots: target/screenshots")
    }

    private fun assertStarted(intent: Intent?): Intent {
        assertNotNull("no next screen was started", intent)
        return intent!!
    }
}
