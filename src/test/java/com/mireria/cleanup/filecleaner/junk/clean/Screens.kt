package com.mireria.cleanup.filecleaner.junk.clean

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import android.app.AppOpsManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Test helpers: drive the main looper, follow started activities, save screenshots. */
object Screens {
    /** Gives Robolectric's device a 64 GB data partition with 20 GB free and 8 GB of RAM with 3 GB free. */
    fun device() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15_625_000, 4_882_812, 4_882_812)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Environment.isExternalStorageManager() reads the first external storage directory.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        // Installed three days ago.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime =
            System.currentTimeMillis() - 3 * 86_400_000L
        val am = ApplicationProvider.getApplicationContext<Context>().getSystemService(ActivityManager::class.java)
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 3L shl 30
        })
    }

    /** [device], for a user who has opened the app before: no first-open screen, no first-visit prompts. */
    fun returningUser() {
        device()
        App.settings.isFirstInSplash = false
        App.settings.enterAppTimes = 5
    }

    /** Lets [millis] of app time pass on the main looper, in small steps so background work can post back. */
    fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(100L, left)))
            Thread.sleep(5)
            left -= 100
        }
    }

    /** Runs the main looper until [done] holds, for up to [realMillis] of wall-clock time (work on IO runs in real time). */
    fun waitFor(realMillis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + realMillis
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }

    /** Waits up to [millis] of app time for [from] to start another activity, and returns its intent. */
    fun nextStarted(from: Activity, millis: Long): Intent? {
        var waited = 0L
        while (waited <= millis) {
            shadowOf(from).nextStartedActivity?.let { return it }
            pass(100)
            waited += 100
        }
        return null
    }

    /** Starts the activity that [intent] names, through its whole lifecycle. */
    fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        pass(500)
        return controller
    }

    /** Draws [view] into target/screenshots/[name].png. */
    fun save(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshots.dir") ?: "target/screenshots").apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The nav controller of [main]'s nav host. */
    fun nav(main: Activity): NavController =
        ((main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Every fragment under [fm], nested ones included. */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Grants ([AppOpsManager.MODE_ALLOWED]) or refuses all-files access, as the system's access page would. */
    fun allFilesAccess(mode: Int) = App.context.getSystemService(AppOpsManager::class.java).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), App.context.packageName, mode
    )
}

/**
 * A finger's tap on [this]: scrolled into view, then a down and an up event at its centre through its window.
 * A view with no size, hidden, or outside the window fails; one covered by another gives its tap to that one.
 */
fun View.tap() {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { getLocationInWindow(it) }
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    val name = if (id == View.NO_ID) javaClass.simpleName else resources.getResourceEntryName(id)
    check(isShown && width > 0 && height > 0) { "$name can't be tapped: ${width}x$height px, shown=$isShown" }
    check(x >= 0 && y >= 0 && x < rootView.width && y < rootView.height) { "$name is outside its window, at ($x, $y)" }
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 60 else 0, action, x, y, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
