/*
 * Sends each event to Firebase Analytics, to Flurry and, when App.sdk is set, to its
 * eventWithName; it also sorts durations into bucket labels "0" to "5". With no arguments, only
 * the name goes out. With arguments, Firebase gets every pair in a bundle, while Flurry gets a
 * string map.
 */
package app.util

import android.text.format.DateUtils
import androidx.core.os.bundleOf
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mireria.cleanup.filecleaner.junk.clean.App

object Analytics {

    fun logEvent2(name: String, vararg args: Pair<String, Any?>) {
        if (args.isEmpty()) {
            Firebase.analytics.logEvent(name, null)
            FlurryAgent.logEvent(name)
            // App.sdk only ever receives the event name, never the parameters, in both branches.
            App.sdk?.let {
                it.eventWithName(name)
            }
        } else {
            Firebase.analytics.logEvent(name, bundleOf(*args))
            val params = HashMap<String, String>()
            for (e in args) {
                // A pair with an empty key or a null value is left out of the Flurry map but still
                // goes into the Firebase bundle.
                if (!e.first.isNullOrEmpty() && e.second != null) {
                    params[e.first] = "${e.second}"
                }
            }
            FlurryAgent.logEvent(name, params)
            App.sdk?.let {
                it.eventWithName(name)
            }
            params.toString()
        }
    }

    fun logEvent(name: String, vararg args: Pair<String, Any?>) = logEvent2(name, *args)
    fun logEventWithParams(name: String, vararg args: Pair<String, Any?>) = logEvent2(name, *args)

    fun formatDuration(duration: Long): String = durationBucket(duration)

    fun durationBucket(duration: Long): String {
        // Each bound is inclusive: 5000 ms gives "0", 5001 ms gives "1", and anything over 30000
        // ms gives "5". Zero and negative durations give "0".
        return if (duration <= 5 * DateUtils.SECOND_IN_MILLIS) {
            "0"
        } else if (duration <= 10 * DateUtils.SECOND_IN_MILLIS) {
            "1"
        } else if (duration <= 15 * DateUtils.SECOND_IN_MILLIS) {
            "2"
        } else if (duration <= 20 * DateUtils.SECOND_IN_MILLIS) {
            "3"
        } else if (duration <= 30 * DateUtils.SECOND_IN_MILLIS) {
            "4"
        } else {
            "5"
        }
    }
}
