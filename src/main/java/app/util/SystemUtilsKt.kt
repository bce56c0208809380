/*
 * Top-level Context helpers for writing system settings, querying packages, turning app icons into
 * bitmaps, measuring memory, storage and battery, checking special permissions, and pinning a
 * home-screen widget. startScanApps runs the longest chain: getLauncherApps, then a
 * launcher-intent check per package, then getAppIconBitmap, which uses getIconBitmapApi26 or
 * drawableToBitmap; the resulting LruCache goes to the caller's callback. The storage ratios are
 * built on getTotalStorageGb and getUsedStorageGb, and the memory percentage on getTotalRam and
 * getAvailableMemory. The widget flow shares process-wide state: requestWidgetPin registers
 * pinReceiver once per action through pinReceiverActions, and the pin callback broadcast sets a
 * settings flag.
 */
@file:JvmName("SystemUtilsKt")

package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.collection.LruCache
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

import com.mireria.cleanup.filecleaner.junk.clean.notify.GuideActivity
import app.dialog.PermissionDialog
import app.junk.scan.AppIcon

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bytes per storage unit: getTotalStorageGb and getUsedStorageGb divide byte counts by it, and
 * getStorageRatio multiplies by it to get back to bytes.
 */
private const val GB_TO_BYTE = 1.0737418E9f

/**
 * Writes the system brightness, which is conventionally in the range 0 to 255, after forcing
 * manual mode. Every failure, including a missing WRITE_SETTINGS grant, is printed and swallowed,
 * so the caller never learns whether the write took effect.
 */
@RequiresPermission(Manifest.permission.WRITE_SETTINGS)
fun Context.setScreenBrightness(value: Int) {
    try {
        // A missing mode setting is treated as manual, so the code skips the mode switch and goes
        // straight to writing the value.
        val mode = try {
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        }

        // In automatic mode the system keeps adjusting brightness itself, so the written value
        // would not hold unless the mode is switched to manual first.
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            try {
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val uriBrightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)
        // Notifies observers of the brightness URI so that components watching the setting see the
        // new value.
        contentResolver.notifyChange(uriBrightness, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * The GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but kept their
 * data, so those count as installed; any lookup failure returns false.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Reads the packageName field of the cached AppIcon. It falls back to the R.string.app text when
 * the cache is null, has no entry, or holds an empty string.
 */
fun Context.getCachedAppName(packageName: String): String {
    var result = ""
    val cache = AppFlags.appIconCache
    if (cache != null && cache[packageName] != null) {
        val appIcon = cache[packageName]
        result = appIcon!!.packageName
    }
    return if (result.isEmpty()) getString(R.string.app) else result
}

/**
 * Multiplies by the display density, for example 16 dp at density 2.75 gives 44.0 px.
 */
fun Context.dpToPx(dp: Float): Float {
    val scale = resources.displayMetrics.density
    return dp * scale
}

/**
 * Returns an empty string when the archive can't be parsed or carries no application info.
 */
fun Context.getPackageNameFromApk(path: String): String {
    val packageManager = packageManager
    val packageInfo = packageManager.getPackageArchiveInfo(path, 0)
    val packageName = packageInfo?.applicationInfo?.packageName
    return packageName ?: ""
}

/**
 * Suspends until one of the dialog's listeners resumes the continuation. Allow yields true, and a
 * dismissal yields false only while clicked is false, so the two listeners don't both resume for
 * the same click.
 */
suspend fun FragmentManager.requestPermissionSuspend(): Boolean = suspendCancellableCoroutine {
    val dialog = PermissionDialog()
    dialog.onAllowListener = GrantedContinuation(it)
    dialog.onDismissListener = DeniedContinuation(it)
    dialog.showSafely(this)
}

/**
 * Each call creates its own Job and IO scope, which nothing cancels. complete runs on an IO thread
 * and only if the scan finishes; any exception is printed and the callback is never called.
 */
fun Context.startScanApps(complete: ((LruCache<String, AppIcon>) -> Unit)) {
    val mCoroutineJob = Job()
    val ioDispatcher = Dispatchers.IO
    val mCoroutineScope = CoroutineScope(mCoroutineJob + ioDispatcher)
    mCoroutineScope.launch {
        try {
            val packageManager = packageManager
            val apps = this@startScanApps.getLauncherApps()
            // Example: a totalMemory of 67108864 bytes gives 65536 / 10 = 6553. With LruCache's
            // default sizeOf of 1 per entry, that is the maximum number of cached apps.
            val cacheSize = Runtime.getRuntime().totalMemory().toInt() / 1024 / 10
            val appIcons = LruCache<String, AppIcon>(cacheSize)
            for (info in apps) {
                val packageName = info.activityInfo.packageName

                // Skip packages without a launcher activity
                val launchIntent = Intent()
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                launchIntent.action = Intent.ACTION_MAIN
                if (packageName != null) {
                    launchIntent.setPackage(packageName)
                }
                // Drops packages for which the package manager resolves no MAIN/LAUNCHER activity.
                if (packageManager.queryIntentActivities(launchIntent, 0).size <= 0) {
                    continue
                }

                val icon = packageName.getAppIcon()
                val label = info.loadLabel(packageManager).toString()
                // Apps whose icon is null get no cache entry.
                if (icon != null) {
                    val appBitmap = App.context.getAppIconBitmap(packageName)
                    appBitmap?.let { appIcons.put(packageName, AppIcon(label, it)) }
                }
            }
            complete(appIcons)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Returns the literal "APP" when the package isn't found.
 */
fun Context.getAppLabel(packageName: String): String {
    val pm = packageManager
    try {
        val applicationInfo = pm.getApplicationInfo(packageName, 0)
        return applicationInfo.loadLabel(pm).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return "APP"
    }
}

/**
 * Returns the bytes the system reports as available, not the bytes used.
 */
fun Context.getAvailableMemory(): Double {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.availMem.toDouble()
}

/**
 * Reads the battery capacity by reflection on an internal platform class. Any failure, whether a
 * missing class, a missing method or a wrong return type, returns the fixed fallback.
 */
fun Context.getBatteryCapacity(): Double {
    return try {
        val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java)
            .newInstance(this)
        val method = powerProfile.javaClass.getMethod("getBatteryCapacity")
        (method.invoke(powerProfile) as Double).toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        3500.0
    }
}

/**
 * Registering a null receiver doesn't subscribe to anything; it only returns the last sticky
 * ACTION_BATTERY_CHANGED intent, or null.
 */
fun Context.getBatteryStatusIntent(): Intent? {
    return registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}

/**
 * Returns an empty list when the query throws.
 */
fun Context.getLauncherActivities(): MutableList<ResolveInfo> {
    var infos: MutableList<ResolveInfo> = mutableListOf()
    try {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        infos = packageManager.queryIntentActivities(intent, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return infos
}

/**
 * Parses only the first line of /proc/meminfo, whose second whitespace-separated token is the size
 * in kB.
 */
fun getTotalRam(): Double {
    var result = 0L
    try {
        val re = BufferedReader(FileReader("/proc/meminfo"), 8192)
        val load = re.readLine().split("\\s+".toRegex()).toTypedArray()
        result = load[1].toInt().toLong()
        re.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Example: a first line of "MemTotal: 8000000 kB" gives 8000000 * 1024 = 8.192e9. On any failure
    // the result is 0.0.
    return (result * 1024).toDouble()
}

// Returns 1 when usage access is granted, 2 when it is not, 3 when the check fails
fun Context.getUsageAccessState(): Int {
    var state = AppOpsManager.OPSTR_GET_USAGE_STATS
    return try {
        val usageManager = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = usageManager.checkOpNoThrow(
            state,
            android.os.Process.myUid(),
            packageName
        )
        // MODE_DEFAULT defers to the PACKAGE_USAGE_STATS permission; any other mode except
        // MODE_ALLOWED, such as ignored or errored, yields 2.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            val result = checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
            if (result == PackageManager.PERMISSION_GRANTED) 1 else 2
        } else if (mode == AppOpsManager.MODE_ALLOWED) 1 else 2
    } catch (e: Exception) {
        e.printStackTrace()
        3
    }
}

/**
 * Matches only on package name, so any enabled listener component from this package makes the
 * result true.
 */
fun Context.isNotificationListenerEnabled(): Boolean {
    val pkgName = packageName
    val flat = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_NOTIFICATION_LISTENERS)

    if (!TextUtils.isEmpty(flat)) {
        // The setting stores flattened component names joined by colons; entries that can't be
        // parsed are skipped.
        val names = flat.split(":").toTypedArray()
        for (i in names.indices) {
            val cn = ComponentName.unflattenFromString(names[i])
            if (cn != null) {
                if (TextUtils.equals(pkgName, cn.packageName)) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Gives the used share in thousandths, for example 48 used of 64 total gives 750. A total of 0
 * makes the quotient NaN, and roundToInt throws on NaN.
 */
fun getStorageUsedRatio(): Int {
    val total = getTotalStorageGb()
    return ((getUsedStorageGb() / total) * 1000).roundToInt()
}

/**
 * Treats percent as a byte count and returns its share of total storage in thousandths, truncated
 * and never below 10. For example, half the total gives 500, while anything under 1% gives 10.
 */
fun getStorageRatio(percent: Long): Int {
    return ((percent / (getTotalStorageGb() * GB_TO_BYTE)) * 1000).toInt().takeIf { it >= 10 } ?: 10
}

@SuppressLint("NewApi")
fun Context.areNotificationsEnabled2(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

/**
 * Counts all blocks of the data partition, both used and free.
 */
fun getTotalStorageGb() : Float {
    val stat = StatFs(Environment.getDataDirectory().path)
    val bytesAvailable = stat.blockSizeLong * stat.blockCountLong
    val megAvailable = bytesAvailable / GB_TO_BYTE
    return megAvailable
}

/**
 * Subtracts the free space that the caller may use (availableBlocks) from the total.
 */
fun getUsedStorageGb() : Float {
    val stat = StatFs(Environment.getDataDirectory().path)
    val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
    val megAvailable = bytesAvailable / GB_TO_BYTE
    return getTotalStorageGb() - megAvailable
}

/**
 * On API 26 and above the work is delegated to getIconBitmapApi26. Below that, a BitmapDrawable
 * hands over its own bitmap and other drawables are rendered. Any Exception, such as an unknown
 * package, falls back to the system default app icon, and the result can still be null.
 */
fun Context.getAppIconBitmap(packageName: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        bitmap = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return getIconBitmapApi26(packageManager, packageName)
            } else {
                val icon = packageManager.getApplicationIcon(packageName)
                if (icon is BitmapDrawable) {
                    icon.bitmap
                } else {
                    drawableToBitmap(icon)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ContextCompat.getDrawable(this, android.R.drawable.sym_def_app_icon)?.let { drawableToBitmap(it) }
        }
        return bitmap
    } catch (throwable: Throwable) {
        throw throwable
    }
}

/**
 * Lets a NameNotFoundException from getApplicationIcon propagate, and getAppIconBitmap catches it.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
fun getIconBitmapApi26(pm: PackageManager, packageName: String): Bitmap? {
    val icon = pm.getApplicationIcon(packageName)
    var bitmap: Bitmap? = null
    if (icon is BitmapDrawable) {
        bitmap = icon.bitmap
    } else if (icon is AdaptiveIconDrawable) {
        val adaptiveIcon: AdaptiveIconDrawable = icon
        // An adaptive icon is rendered by stacking background under foreground, in that array
        // order, and drawing the stack at its intrinsic size; a non-positive size gives null.
        val drawables = arrayOf(adaptiveIcon.background, adaptiveIcon.foreground)
        val layerDrawable = LayerDrawable(drawables)
        val width = layerDrawable.getIntrinsicWidth()
        val height = layerDrawable.getIntrinsicHeight()
        bitmap = if ((width > 0) && (height > 0)) {
            val bitmap : Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas =  Canvas(bitmap)
            layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
            layerDrawable.draw(canvas)
            bitmap
        } else {
            null
        }
    } else {
        bitmap = drawableToBitmap(icon)
    }
    return bitmap
}

/**
 * Drawables without an intrinsic size, such as a ColorDrawable reporting -1, give null rather than
 * an empty bitmap.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap? {
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    return if (width > 0 && height > 0) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        bitmap
    } else {
        null
    }
}

/**
 * Example: a total of 8.0e9 and 2.0e9 available give (6.0e9 / 8.0e9) * 100 = 75.
 */
fun Context.getMemoryUsagePercent(): Int {
    val totalRamValue = getTotalRam()
    return (((totalRamValue - getAvailableMemory()) / totalRamValue) * 100).toInt()
}

private val cowList: MutableList<Any> = CopyOnWriteArrayList()

@Synchronized
fun Context.getLauncherApps(): List<ResolveInfo> {
    var launchableActivities = getLauncherActivities()
    return launchableActivities
}

/**
 * Records every action already registered, so add returns false on a repeat and the receiver is
 * registered once per action per process.
 */
private val pinReceiverActions = mutableSetOf<String>()

/**
 * Registers pinReceiver for action once, on the application context; newer releases demand the
 * export flag.
 */
fun Context.registerPinReceiver(action: String) {
    // Registering on the application context keeps the receiver alive beyond the caller's
    // lifetime; it is never unregistered here.
    if (!pinReceiverActions.add(action)) return
    val filter = IntentFilter(action)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        applicationContext.registerReceiver(pinReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        applicationContext.registerReceiver(pinReceiver, filter)
    }
}

/** A content URI for the file at path, through the app's FileProvider (res/xml/file_paths.xml), for another app to read. */
fun Context.sharedFileUri(path: String): Uri =
    FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))

/**
 * Below API 26 there is no pin request, so the widget flag is set at once.
 */
fun Context.requestWidgetPin() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // pinReceiver sets addWidget when the pin callback broadcast arrives.
        registerPinReceiver("antivirus.junkfile.ram.cleaner.home.widget.add")

        val appWidgetManager: AppWidgetManager = getSystemService(AppWidgetManager::class.java)

        val myProvider = ComponentName(this, "com.mireria.cleanup.filecleaner.junk.clean.shortcut.CleanWidgetProvider")
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val intent = Intent()
            intent.action = "antivirus.junkfile.ram.cleaner.home.widget.add"

            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on repeated
            // calls instead of creating a new one each time.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The platform sends the callback broadcast only if the user actually pins the widget,
            // and only then does pinReceiver set addWidget.
            appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent)
        }
        // Logged even when pinning isn't supported and no request was made.
        Analytics.logEvent("WIDGET_POP")
    } else {
        App.settings.addWidget = true
    }
}

/**
 * Handles two actions, each setting its own settings flag; any other action is ignored.
 */
var pinReceiver : BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("antivirus.junkfile.ram.cleaner.home.widget.add" == intent.action) {
            App.settings.addWidget = true
        }
        if ("antivirus.junkfile.ram.cleaner.home.shortcut.add" == intent.action) {
            App.settings.addShortCut = true
        }
    }
}

fun openUsageAccessSettings(context: Context) {
    // Posted to the main looper before the settings screen is launched, so the guide starts 600 ms
    // later even if startActivity fails.
    Handler(Looper.getMainLooper()).postDelayed({
        GuideActivity.start(context)
    }, 600)

    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Settings.System.canWrite exists only from API 23.
 */
val Context.canWriteSettings: Boolean
    get() = Settings.System.canWrite(this)

/**
 * SCREEN_OFF_TIMEOUT is in milliseconds; failures such as a missing write grant are printed and
 * ignored.
 */
fun Context.setScreenTimeout(timeout: Int) {
    try {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout)
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
}

/**
 * Expects one of AudioManager's RINGER_MODE_ values; a rejected change is printed and leaves the
 * ringer mode unchanged.
 */
fun Context.setRingerMode2(ringerMode: Int) {
    try {
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.ringerMode = ringerMode
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
