/*
 * Routes a navigation request through LoadingActivity. createLoadingIntent packs a nav destination
 * id, an optional bundle and a form type into an activity PendingIntent. handleLoadingIntent reads
 * the destination and bundle back and fires a deep link into MainActivity's nav graph.
 */
package app.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity

fun Context.createLoadingIntent(
    requestCode: Int,
    destId: Int,
    bundle: Bundle? = null,
    formType: Int = 0
): PendingIntent {
    val intent = Intent(applicationContext, LoadingActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("notification_dest_id", destId)
        putExtra("notification_bundle", bundle)
        putExtra("NOTIFICATION_FORM_TYPE", formType)
    }
    // Intents that differ only in extras share one PendingIntent per request code, and
    // FLAG_UPDATE_CURRENT replaces its extras with these.
    return PendingIntent.getActivity(
        applicationContext,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun Context.handleLoadingIntent(intent: Intent) {
    val destId = intent.getIntExtra("notification_dest_id", -1)
    val bundle = intent.getBundleExtra("notification_bundle")

    // -1 is the default when the destination extra is missing, so such intents do nothing.
    if (destId != -1) {
        val builder = NavDeepLinkBuilder(this)
            .setGraph(R.navigation.nav_graph)
            .setDestination(destId)

        builder.setComponentName(MainActivity::class.java)
        // Set the arguments so they are passed to the Fragment
        builder.setArguments(bundle)
        // The deep-link PendingIntent is sent at once rather than returned, so the form-type extra
        // is never read here.
        builder.createPendingIntent().send()
    }
}
