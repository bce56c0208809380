/*
 * Top-level helpers used across screens: recursive file and folder size sums, locale-aware string
 * lookup, number and duration formatting, lifecycle-bound animators, navigation calls that swallow
 * exceptions, and animation playback. Apart from the lazy dispatcher they keep no state of their
 * own and read App.context, App.settings and App.storageHelper instead. Each animator helper
 * registers its animation object with the owner's lifecycle before it starts.
 */
package app.util

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.dialog.PermissionDialog
import app.junk.scan.ChargeReportUiModel
import kotlinx.coroutines.asCoroutineDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.utils.ColorAnim
import com.mireria.cleanup.filecleaner.junk.clean.utils.FloatAnim
import com.mireria.cleanup.filecleaner.junk.clean.utils.IntAnim
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * 在后台线程执行
 */
val executor by lazy {
    // A single worker thread, so blocks dispatched here never run in parallel; it is created on
    // first use.
    Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}

/**
 * 获取文件夹大小
 */
fun folderSize(file: File): Long {
    // Files add their length and subfolders recurse; an unlistable folder counts 0, and an
    // exception ends only the current folder's loop, keeping its partial sum.
    var size: Long = 0
    try {
        val fileList: Array<out File> = file.listFiles() ?: return 0
        for (i in fileList) {
            if (i == null || !i.exists()) {
                continue
            }
            size += if (i.isFile) {
                i.length()
            } else {
                folderSize(i)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

fun containsIgnoreCase(str: String, searchStr: String): Boolean {
    return str.lowercase(Locale.getDefault())
        .contains(searchStr, ignoreCase = true)
}


fun View.postAdjust(
    dp: Float
) {
    val view = this
    if (view.parent == null || view.parent !is View) return
    val parentView = view.parent as View
    val dpValue = if (dp == 0f) view.context.dpToPx(
        10f
    ) else view.context.dpToPx(
        dp
    )
    // 扩大点击区域
    parentView.post {
        // Posted so the hit rect is read later from the parent's queue rather than now, when the
        // view may not be laid out yet.
        val rect = Rect()
        view.getHitRect(rect)
        // A negative inset moves every edge outward: 20 px turns a 100x40 rect into 140x80.
        rect.inset(-dpValue.toInt(), -dpValue.toInt())
        // A parent holds one TouchDelegate, so calling this for another child of the same parent
        // replaces the earlier one.
        parentView.touchDelegate = TouchDelegate(rect, view)
    }
}

/**
 * Celsius to Fahrenheit, rounded: 25 gives 77, and 37 gives 98.6, rounded to 99.
 */
fun Int.formatFahrenheit(): Int {
    return (this * 9f / 5 + 32).roundToInt()
}

fun List<ChargeReportUiModel>.pickState(): Variant {
    if (size <= 0) error("Array length is greater than one")
    val latest = first()
    val entity = latest.entity
    // Checked in order on the first item: Beta for level 100 or more with both times set and a
    // span of at least 1,800,000 ms; Alpha if there is no second item; Gamma when the first item's
    // estimateRemaining is larger for its own entity than for the second item's; else Alpha.
    return when {
        entity.level >= 100 && entity.startTime != 0L && entity.endTime != 0L && entity.endTime - entity.startTime >= 30 * 60 * 1000 -> Variant.Beta
        size < 2 -> Variant.Alpha
        latest.estimateRemaining(entity) > latest.estimateRemaining(this[1].entity) -> Variant.Gamma
        else -> Variant.Alpha
    }
}

fun String.getAppIcon(): Drawable? {
    try {
        // The string is used as a package name; a failed lookup, such as for an uninstalled
        // package, yields the system default app icon.
        val pm = App.context.packageManager
        val appInfo = pm.getApplicationInfo(this, 0)
        return pm.getApplicationIcon(appInfo)
    } catch (e: Exception) {
        e.printStackTrace()
        return ContextCompat.getDrawable(App.context, android.R.drawable.sym_def_app_icon)
    }
}

// 按设置中选择的语言获取字符串资源
fun getLocalizedString(context: Context, resId: Int): String {
    val languageTag = App.settings.language.toString()
    val locale = Locale.forLanguageTag(languageTag)
    // The locale goes on a copy of the configuration, so the passed context is left unchanged; a
    // tag with no usable language falls back to the default locale.
    val config = Configuration(context.resources.configuration)

    if (locale.language.isEmpty()) config.setLocale(Locale.getDefault()) else config.setLocale(locale)

    return context.createConfigurationContext(config).resources.getString(resId)
}

fun getLocalizedFormatString(context: Context, resId: Int, formatArg: String): String {
    val languageTag = App.settings.language.toString()
    val locale = Locale.forLanguageTag(languageTag)
    val config = Configuration(context.resources.configuration)

    if (locale.language.isEmpty()) config.setLocale(Locale.getDefault()) else config.setLocale(locale)

    // Same locale choice as getLocalizedString, with formatArg filling the string's format
    // placeholder.
    return context.createConfigurationContext(config).resources.getString(resId, formatArg)
}

fun File.sizeOfFile(): Long {
    // Like folderSize but with no catch: a missing path gives 0, a file its length, a folder the
    // recursive sum of what it lists.
    var total : Long = 0
    if (exists()) if (isFile) {
        total = length()
    } else this.listFiles()?.forEach {
        total += it.sizeOfFile()
    }
    return total
}

/**
 * Pads to at least two digits: 5 gives "05", and 123 stays "123".
 */
fun Long.toTwoDigits(): String = DecimalFormat("00").format(this)

fun Long.splitDuration(): BatteryTimeSpec {
    // Integer division drops leftovers: 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, passed
    // in seconds, minutes, hours order.
    val totalSeconds = this / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return BatteryTimeSpec(
        seconds,
        minutes,
        hours
    )
}

fun LifecycleOwner.launchIntAnimator(
    startValue: Int,
    endValue: Int,
    duration: Long,
    autoStart: Boolean = false,
    interpolator: Interpolator = LinearInterpolator(),
    onUpdate: (Int) -> Unit
): Animator {
    // 绑定生命周期
    val anim = IntAnim(startValue, endValue, duration, interpolator, onUpdate)
    // Registered as a lifecycle observer before any start; the animator is returned unstarted
    // unless autoStart is true, leaving the start to the caller.
    lifecycle.addObserver(anim)

    if (autoStart) anim.animator.start()
    return anim.animator
}


fun LifecycleOwner.launchFloatAnimator(
    from: Float,
    to: Float,
    duration: Long,
    interpolator: Interpolator = LinearInterpolator(),
    onUpdate: (Float) -> Unit
) {
    // 绑定生命周期
    val anim = FloatAnim(from, to)
    lifecycle.addObserver(anim)

    // Unlike launchIntAnimator, this always starts at once and returns nothing; duration,
    // interpolator and listener are set first so the run uses them.
    anim.animator.apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener(FloatAnimatorListener(onUpdate))
        start()
    }
}

fun LifecycleOwner.animateAlertColors(duration: Long, onUpdate: (Int) -> Unit) {
    val c1 = "#FF3D00".toColorInt() // Red
    val c2 = "#FFC700".toColorInt() // Yellow
    val c3 = "#0075FF".toColorInt() // Blue

    // ColorAnim gets red, yellow and blue in that order plus an ease-in-out interpolator; the two
    // helpers below do the same with two colors each.
    val anim = ColorAnim(c1, c2, c3)
    lifecycle.addObserver(anim)
    anim.start(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun LifecycleOwner.animateBlueToYellow(duration: Long, onUpdate: (Int) -> Unit) {
    val c1 = "#0075FF".toColorInt()
    val c2 = "#FFC700".toColorInt()

    val anim = ColorAnim(c1, c2)
    lifecycle.addObserver(anim)
    anim.start(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun LifecycleOwner.animateYellowToOrange(duration: Long, onUpdate: (Int) -> Unit) {
    val c1 = "#FFC700".toColorInt()
    val c2 = "#FF7A00".toColorInt()

    val anim = ColorAnim(c1, c2)
    lifecycle.addObserver(anim)
    anim.start(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun <TranscodeType> RequestBuilder<TranscodeType>.loadPackage(
    packageName: String
): RequestBuilder<TranscodeType> {
    return this.load("package:$packageName")
}

fun NavController.navigateSafely(
    id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        // Exceptions, such as for a destination not reachable from the current one, are printed
        // and dropped, so the caller gets no sign that nothing happened.
        navigate(id, args, navOptions, navigatorExtras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun LottieAnimationView.playLottie(fileName: String, repeat: Int = -1) {
    setAnimation(fileName)
    if (repeat == -1) setRepeatCount(repeat)
    playAnimation()
}

// 循环播放
fun LottieAnimationView.playLottieDefault(animationName: String) = playLottie(animationName)

fun SVGAImageView.playSvga(assetsPath: String, loops: Int = 0, clearsAfterStop: Boolean = true) {
    this.loops = loops
    this.clearsAfterStop = clearsAfterStop

    // Loops and clearsAfterStop are set before decoding; playback starts only in the completion
    // callback, and a parse error leaves the view as it was.
    App.storageHelper.decodeFromAssets(assetsPath, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)

            setImageDrawable(drawable)
            startAnimation() // 原地播放
        }

        override fun onError() {
        }
    })
}

/** playSvga with its default loops, under the name some callers use. */
fun SVGAImageView.playSvgaDefault(assetsPath: String) = playSvga(assetsPath)

/** playLottie under the name some callers use. */
fun LottieAnimationView.playAsset(fileName: String, repeat: Int = -1) = playLottie(fileName, repeat)

fun NavController.navigateUpSafely() {
    try {
        navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun NavController.popBackStackSafely(destinationId: Int, inclusive: Boolean): Boolean {
    // False covers both nothing popped and an exception, which is printed here.
    return try {
        popBackStack(destinationId, inclusive)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// 打开“修改系统设置”权限页面
fun Fragment.openWriteSettings(requestCode: Int) {
    try {
        // Opens the system screen for changing system settings, aimed at this app's package; the
        // result returns under requestCode, and any launch failure is printed and dropped.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData("package:${context?.packageName ?: ""}".toUri())
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// 显示权限对话框，关闭时回调是否已点击
fun Fragment.showPermissionDialog(onDismiss: (Boolean) -> Unit) {
    // Allow only dismisses the dialog; the outcome reaches the caller through onDismiss, which
    // passes the dialog's clicked flag.
    PermissionDialog().apply {
        onAllowListener = { dismissSafely() }
        onDismissListener = { onDismiss(clicked) }
    }.showSafely(parentFragmentManager)
}
