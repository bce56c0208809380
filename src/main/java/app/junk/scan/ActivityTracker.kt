/*
 * Lifecycle callback that adds every created activity except MainActivity and FirstOpenActivity to
 * app.activities, and removes it when it is destroyed. It has an effect only once it is registered
 * with the application.
 */
package app.junk.scan

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity
import com.mireria.cleanup.filecleaner.junk.clean.splash.FirstOpenActivity

class ActivityTracker(val app: App) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.toString()

        if (activity !is MainActivity && activity !is FirstOpenActivity) {
            app.activities.add(activity)
        }
    }

    /**
     * Removal keeps the strong list from holding destroyed activities.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (app.activities.contains(activity)) {
            app.activities.remove(activity)
        }

    }

    /**
     * All other lifecycle events are ignored.
     */
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
