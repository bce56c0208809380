package app.junk.scan

import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * Decides which launcher apps the app lists leave out: this app itself and the system apps that
 * were never updated.
 */
class AppFilter private constructor() {

    fun isFiltered(info: ResolveInfo): Boolean {
        val appInfo = info.activityInfo.applicationInfo
        if (info.activityInfo.packageName == App.context.packageName) return true
        return appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 &&
                appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0
    }

    companion object {
        private val filter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppFilter() }

        fun instance(): AppFilter = filter
    }
}
