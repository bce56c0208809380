/*
 * Gathers app-wide helpers on one object: formatting byte sizes, reading the label, version, icon
 * and install state of an APK file, rounding bitmap corners, checking network and battery, and
 * deciding when to show a notification prompt. The APK helpers parse the archive only to get its
 * package name, then query the installed package of that name. The prompt logic shares counters
 * and timestamps in App.settings: the reset functions clear those counters once 24 hours pass, and
 * shouldShowPrompt and canShowPrompt read them. The system managers are fetched lazily from
 * App.context.
 */
package app.util

import com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork
import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings

import apps.loadAppList
import app.util.AppFlags
import com.mireria.cleanup.filecleaner.junk.clean.notify.GuideActivity
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity

import kotlin.math.roundToInt

object AppUtils {
    /** The object itself, under the name Java and Kotlin callers read it by. */
    @JvmField
    val instance: AppUtils = this


    /**
     * Formats a size in bytes to a readable value and unit.
     *
     * @param size Size in bytes
     * @return the size value rounded to two decimals and its unit
     */
    fun formatSize(size: Long): FormattedSize {
        // Units are decimal (1000, not 1024). Each branch scales by 100, rounds, then divides by
        // 100 to keep two decimals: 1,536 bytes gives 1.536, then 153.6, then 154, so 1.54 KB;
        // 2,500,000,000 bytes gives 2.5 GB.
        val base = 1000L
        val kb = base * 1
        val mb = kb * base
        val gb = mb * base

        return when {
            size >= gb -> {
                FormattedSize((size.toFloat() / gb * 100f).roundToInt() / 100f, "GB")
            }
            size >= mb -> {
                FormattedSize((size.toFloat() / mb * 100f).roundToInt() / 100f, "MB")
            }
            size > kb -> {
                FormattedSize((size.toFloat() / kb * 100f).roundToInt() / 100f, "KB")
            }
            else -> {
                FormattedSize((size.toFloat() * 100f).roundToInt() / 100f, "B")
            }
        }
    }

	/**
	 * Returns the APK's icon.
	 *
	 * @param apkPath Path to the APK
	 * @return Icon as a Drawable
	 */
	fun getApkIcon(apkPath: String): Drawable? {
		val context = App.context
		val manager: PackageManager = context.packageManager
		val pkgInfo = manager.getPackageArchiveInfo(
		    apkPath,
		    PackageManager.GET_ACTIVITIES
		)
        // The archive supplies only the package name, and the icon comes from getAppIcon for that
        // name. Any exception it throws is swallowed, so the function returns null, as it also
        // does when the file can't be parsed.
        pkgInfo?.applicationInfo?.let { appInfo ->
            try {
                return getAppIcon(appInfo.packageName)
            } catch (_: Exception) {
            }
        }
		return null
	}

	/**
	 * Returns the APK's label.
	 *
	 * @param apkPath Path to the APK
	 * @return Label as a String
	 */
	fun getApkLabel(apkPath: String): CharSequence? {
		val context = App.context
		val manager: PackageManager = context.packageManager

        try {
            val pkgInfo = manager.getPackageArchiveInfo(
                apkPath,
                PackageManager.GET_ACTIVITIES
            )
            pkgInfo?.applicationInfo?.let { appInfo ->
                val packageInfo = manager.getApplicationInfo(appInfo.packageName, 0)
                return packageInfo.loadLabel(manager)
            }
        } catch (_: Exception) {
        }

        return null
	}

	/**
	 * Returns the APK's version.
	 *
	 * @param apkPath Path to the APK
	 * @return Version as a String
	 */
	fun getApkVersion(apkPath: String): String {
		val context = App.context
		val manager: PackageManager = context.packageManager
        val pkgInfo = manager.getPackageArchiveInfo(
            apkPath,
            PackageManager.GET_ACTIVITIES
        )

        pkgInfo?.applicationInfo?.let { appInfo ->
            try {
                // The version comes from the installed package. If that package isn't installed,
                // the exception is swallowed and the function falls through to the empty string.
                return manager.getPackageInfo(appInfo.packageName, 0).versionName
            } catch (_: Exception) {
            }
        }
		return ""
	}

	/**
	 * Returns the battery level tag.
	 * @return String tag
	 */
	fun getBatteryLevelTag(): String {
        val batteryLevel = BatteryUtils.getBatteryLevel()
        // There are three bands: 0 to 35 gives "0", 36 to 80 gives "1", and anything above 80
        // gives "2". For example, 80 gives "1" and 81 gives "2".
        return when {
            batteryLevel <= 35 -> "0"
            batteryLevel <= 80 -> "1"
            else -> "2"
        }
	}

    /**
     * This function will round the corners of the image.

     * @param radius the radius of the corner
     * @return the round cornered image
     */
    fun roundCorners(sourceBitmap: Bitmap, radius: Float): Bitmap {
		try {

            val output = Bitmap.createBitmap(
                sourceBitmap.width, sourceBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(
                0, 0, sourceBitmap.width,
                sourceBitmap.height
            )
            val rectF = RectF(
                Rect(
                    0, 0, sourceBitmap.width,
                    sourceBitmap.height
                )
            )
            paint.isAntiAlias = true
            // Clears the ARGB_8888 output to fully transparent, so the area outside the rounded
            // rectangle stays see-through.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.BLACK
            // Draws an opaque rounded rectangle as a mask. It must be drawn before the xfermode is
            // set so that it lands on the blank canvas.
            canvas.drawRoundRect(rectF, radius, radius, paint)
            // SRC_IN keeps source pixels only where the mask is already opaque, which cuts the
            // bitmap to the rounded shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(sourceBitmap, rect, rect, paint)

            return output
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception was caught, in which case the caller gets the unrounded
        // source bitmap back.
        return sourceBitmap
    }

    fun openNotificationSettings(activity: Activity) {
        // Check for POST_NOTIFICATIONS permission on Android 13+
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // On Android 13 and later, if POST_NOTIFICATIONS is not granted, the permission is
            // requested with request code 1 and the function returns early. That skips the
            // settings screen, the guide and MonitorWork.
            activity.requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1)
            return
        }
        // Android 8 and later can open the per-app notification page, while older versions use the
        // app details screen. Both are addressed by the app's hard-coded package name.
        val intent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, "com.mireria.cleanup.filecleaner.junk.clean")
                }
            } catch (e: Exception) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", "com.mireria.cleanup.filecleaner.junk.clean", null)
                }
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", "com.mireria.cleanup.filecleaner.junk.clean", null)
            }
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs even if startActivity failed: after 600 ms on the main thread, the guide activity
        // is started.
        Handler(Looper.getMainLooper()).postDelayed(
            { GuideActivity.start(activity) },
            600
        )
        MonitorWork.start(MainActivity::class.java, 10054)

    }

    @JvmStatic
    fun enableNotifications(activity: Activity) {
        // Set before delegating, so the flag is true even when only the permission request
        // happens.
        AppFlags.notificationRequested = true
        openNotificationSettings(activity)
    }

    fun shouldShowPrompt(): Boolean {
        // Returns true only when loadAppList() or canShowPrompt() is false,
        // enterResultFragmentCount2 is below 2, and isNotificationListenerEnabled(App.context) is
        // false.
        if (!loadAppList() || !canShowPrompt()) {
            if (App.settings.enterResultFragmentCount2 < 2 && !isNotificationListenerEnabled(App.context)) {
                return true
            }
        }
        return false
    }

    fun canShowPrompt(): Boolean {
        // Allowed while secondaryCounter is 0 or 1 and vipStatus2 is off.
        // resetSecondaryCounterIfExpired brings the counter back to 0.
        return App.settings.secondaryCounter < 2 && !App.settings.vipStatus2
    }

    /**
     * Returns true if the APK is installed.
     *
     * @param apkPath Path to the APK
     * @return true if the APK is installed
     */
    fun isApkPackageInstalled(apkPath: String): Boolean {
        val context = App.context
        val manager: PackageManager = context.packageManager
        val pkgInfo = manager.getPackageArchiveInfo(
            apkPath,
            PackageManager.GET_ACTIVITIES
        )
        pkgInfo?.applicationInfo?.let { appInfo ->
            return try {
                manager.getPackageInfo(appInfo.packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        return false
    }


    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {

        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network the result is false; otherwise it is that network's isAvailable
        // flag.
        return if (activeNetworkInfo != null) {
            activeNetworkInfo.isAvailable
        } else false
    }

    fun resetDailyCounterIfExpired() {
        val now = System.currentTimeMillis()
        // 24*60*60*1000 is 86,400,000 ms. The window rolls from the last reset rather than
        // following calendar days: a reset at 10:00 allows the next one only after 10:00 the
        // following day.
        if (now - App.settings.enterResultFragmentTime > 24 * 60 * 60 * 1000) { // 24 hours
            App.settings.enterResultFragmentCount2 = 0
            App.settings.enterResultFragmentTime = System.currentTimeMillis()
        }
    }

    fun resetSecondaryCounterIfExpired() {
        val now = System.currentTimeMillis()
        // Uses the same rolling 24-hour window as resetDailyCounterIfExpired, applied to
        // secondaryCounter and its own timestamp.
        if (now - App.settings.secondaryCounterTime > 24 * 60 * 60 * 1000) { // 24 hours
            App.settings.secondaryCounter = 0
            App.settings.secondaryCounterTime = System.currentTimeMillis()
        }
    }

    /**
     * Resolved from App.context on first access and then cached, so App.context must be set before
     * any of these three managers is read.
     */
    val activityManager: ActivityManager by lazy {
        App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    val keyguardManager: KeyguardManager by lazy {
        App.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    val powerManager: PowerManager by lazy {
        App.context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

}
