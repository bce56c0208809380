/*
 * Holds two global activity lists that can be closed in bulk: weak references, which BaseActivity
 * adds and removes itself, and strong references, which are finished and then emptied together.
 */
package app.junk.scan

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityRegistry {
    val activityRefs: MutableList<WeakReference<Activity>> = mutableListOf()
    val activities: MutableList<Activity> = mutableListOf()

    fun finishTrackedActivities() {
        activityRefs.forEach { activity ->
            activity.get()?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    it.finish()
                }
            }
        }
        // Clearing also drops references whose activities were already collected.
        activityRefs.clear()
    }

    fun finishActivityList() {
        if (!activities.isEmpty()) {
            for (activity in activities) {
                activity.finish()
            }
            activities.clear()
        }
    }
}
