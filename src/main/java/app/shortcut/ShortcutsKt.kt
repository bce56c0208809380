/*
 * Builds and pushes two dynamic launcher shortcuts, and adds a few small helpers: index-paired
 * analytics name tables, a flow emit-then-abort helper and a primitive-to-boxed class mapper. The
 * battery and junk functions each build a shortcut that opens LoadingActivity with a destination
 * id and a form-type extra, check its label and intents, then push it. Any exception is printed,
 * never rethrown. Suppressing invisible-member errors lets this file use Kotlin's internal
 * ClassBasedDeclarationContainer and AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shortcut

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.util.AppUtils
import app.util.getLocalizedFormatString
import app.util.getLocalizedString
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Reserved analytics names; [paramAbbreviations] holds the short form at the same index. */
val reservedParamNames =
    arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number", "ga_session_id",
        "last_gclid", "session_number", "session_id",
    )

/**
 * Both arrays have 15 entries, and entry i here abbreviates entry i there. _sno and _sid each
 * appear twice because the ga_session_ names and the plain session_ names map to the same short
 * forms.
 */
val paramAbbreviations =
    arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid",
    )

/** Emits [value] and then aborts the collecting flow. */
suspend fun <T> FlowCollector<T>.emitValue(value: T): Nothing {
    emit(value)
    // The AbortFlowException tied to this collector stops the upstream flow after the single
    // emission; the Nothing return type means control never continues past this call.
    throw AbortFlowException(this)
}

/** Returns the boxed Java class for primitive types, the plain Java class otherwise. */
fun KClass<*>.javaObjectType(): Class<*> {
    // Throws ClassCastException for any KClass that is not a ClassBasedDeclarationContainer.
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass
    }
    // Primitive classes are matched by their Java name, e.g. int yields java.lang.Integer. void
    // yields Void, and any unmatched name falls back to jClass unchanged.
    return when (jClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> jClass
    }
}

fun addBatteryShortcut(context: Context) {
    try {
        val label = getLocalizedString(context, R.string.cut_battery)

        // With the fixed id battery, a later push replaces the earlier battery shortcut instead of
        // adding a second one.
        val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, "battery")
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(IconCompat.createWithResource(
                    context.resources,
                    context.packageName,
                    R.drawable.ic_shortcut_battery
                ))
            .setIntents(arrayOf(Intent(context.applicationContext, LoadingActivity::class.java).apply {
                    action = Intent.ACTION_VIEW

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The destination id and form type 8001 travel in the launch intent; the junk
                    // shortcut sends 6001 with its own fragment id.
                    putExtra("notification_dest_id", R.id.DeviceInfoScanFragment)
                    putExtra(
                        "NOTIFICATION_FORM_TYPE",
                        8001
                    )
                }))
            .setRank(3)
            .build()
        // These checks only throw into the catch below, so a blank label or missing intent means
        // nothing is pushed and the caller sees no error.
        if (TextUtils.isEmpty(shortcut.shortLabel)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = shortcut.intents
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun addJunkShortcut(context: Context, junkSize: Long) {
    try {
        // From Android R on, all-files access decides this; earlier versions check
        // WRITE_EXTERNAL_STORAGE against the app context.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.os.Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                App.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        }

        // The size is shown only with storage access and a positive size, e.g. junkSize 0 or no
        // permission gives the plain junk_found text. The formatted string is parsed as HTML, so
        // markup in that resource styles the label.
        val label: CharSequence = if (hasStoragePermission && junkSize > 0) {
            Html.fromHtml(getLocalizedFormatString(context,
                R.string.cut_junk_has, AppUtils.formatSize(junkSize).toString()))
        } else {
            getLocalizedString(context, R.string.junk_found)
        }

        val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, "junk")
            .setShortLabel(label)
            .setLongLabel(label)
            .setIcon(IconCompat.createWithResource(
                    context.resources,
                    context.packageName,
                    R.drawable.ic_shortcut_junk
                ))
            .setIntents(arrayOf(Intent(context.applicationContext, LoadingActivity::class.java).apply {
                    action = Intent.ACTION_VIEW

                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Rank 1 here against 3 for battery places the junk shortcut ahead of it among
                    // the dynamic shortcuts.
                    putExtra("notification_dest_id", R.id.JunkFragment)
                    putExtra("NOTIFICATION_FORM_TYPE", 6001)
                }))
            .setRank(1)
            .build()
        if (TextUtils.isEmpty(shortcut.shortLabel)) {
            throw IllegalArgumentException("Shortcut must have a non-empty label")
        }
        val intents = shortcut.intents
        if (intents == null || intents.isEmpty()) {
            throw IllegalArgumentException("Shortcut must have an intent")
        }

        // Because the id is always junk, each call replaces the previous label, so the shortcut
        // shows the latest size.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
