/*
 * As top-level functions these compile to static methods of the file's class, so Java code calls
 * them without an instance or receiver syntax. Return values, nulls and exceptions are exactly
 * those of the extensions they call. The Kotlin default arguments on navigateSafely and playSvga
 * give Java no shorter overloads, since nothing here asks for them, so Java callers pass every
 * argument.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.junk.scan.ChargeReportUiModel
import com.opensource.svgaplayer.SVGAImageView

/*
 * The extension helpers of ViewUtils.kt and SystemUtilsKt.kt in the plain-call form many callers
 * use (receiver first); each one only forwards to its extension.
 */

fun popBackStackSafely(controller: NavController, destinationId: Int, inclusive: Boolean): Boolean =
    controller.popBackStackSafely(destinationId, inclusive)

/**
 * Each body uses receiver syntax, which resolves to the extension rather than to this function.
 * Rewriting it as a plain call with the receiver first would make the function call itself
 * forever.
 */
fun navigateSafely(controller: NavController, id: Int, args: Bundle? = null) =
    controller.navigateSafely(id, args)

/**
 * loops and clearsAfterStop default to 0 and true here. Those values are passed explicitly, so
 * they apply even if the extension declares other defaults.
 */
fun playSvga(view: SVGAImageView, assetsPath: String, loops: Int = 0, clearsAfterStop: Boolean = true) =
    view.playSvga(assetsPath, loops, clearsAfterStop)

fun animateAlertColors(owner: LifecycleOwner, duration: Long, onUpdate: (Int) -> Unit) =
    owner.animateAlertColors(duration, onUpdate)

fun isNotificationListenerEnabled(context: Context): Boolean = context.isNotificationListenerEnabled()

fun areNotificationsEnabled2(context: Context): Boolean = context.areNotificationsEnabled2()

fun getUsageAccessState(context: Context): Int = context.getUsageAccessState()

fun getAppLabel(context: Context, packageName: String): String = context.getAppLabel(packageName)

fun getLauncherApps(context: Context): List<ResolveInfo> = context.getLauncherApps()

fun setScreenBrightness(context: Context, value: Int) = context.setScreenBrightness(value)

fun setScreenTimeout(context: Context, timeout: Int) = context.setScreenTimeout(timeout)

fun setRingerMode2(context: Context, ringerMode: Int) = context.setRingerMode2(ringerMode)

fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

fun getBatteryCapacity(context: Context): Double = context.getBatteryCapacity()

fun getBatteryStatusIntent(context: Context): Intent? = context.getBatteryStatusIntent()

fun getMemoryUsagePercent(context: Context): Int = context.getMemoryUsagePercent()

fun getAvailableMemory(context: Context): Double = context.getAvailableMemory()

fun isAppInstalled(context: Context, packageName: String): Boolean = context.isAppInstalled(packageName)

fun getCachedAppName(context: Context, packageName: String): String = context.getCachedAppName(packageName)

/**
 * The receiver here is the package name string, so unlike the Context forms, no Context is passed
 * in.
 */
fun getAppIcon(packageName: String): Drawable? = packageName.getAppIcon()

fun splitDuration(duration: Long): BatteryTimeSpec = duration.splitDuration()

fun toTwoDigits(value: Long): String = value.toTwoDigits()

fun formatFahrenheit(value: Int): Int = value.formatFahrenheit()

fun pickState(reports: List<ChargeReportUiModel>): Variant = reports.pickState()

/** Receiver form of getLocalizedString, as the notification builders call it inside with(context). */
fun Context.getLocalizedString(resId: Int): String = getLocalizedString(this, resId)
