package app.util

import android.content.pm.ApplicationInfo
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * True when the app runs as a debuggable build (android:debuggable in its manifest).
 */
fun isDebugBuild(): Boolean {
    return (App.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
