package apps

import app.util.getLauncherApps
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * Loads the launcher's app list and tells whether it holds any app besides this one, the apps the
 * follow-up prompts act on.
 */
fun loadAppList(): Boolean {
    val own = App.context.packageName
    return App.context.getLauncherApps().any { it.activityInfo.packageName != own }
}
