package app.notify

import android.content.Context
import android.content.Intent
import android.os.Bundle

/*
 * The intent helpers of NotificationIntentsKt.kt in the plain-call form (context first) that the
 * notification builders use; each one only forwards to its extension.
 */

fun createLoadingIntent(
    context: Context,
    requestCode: Int,
    destId: Int,
    bundle: Bundle? = null,
    formType: Int = 0
) = context.createLoadingIntent(requestCode, destId, bundle, formType)

fun handleLoadingIntent(context: Context, intent: Intent) = context.handleLoadingIntent(intent)
