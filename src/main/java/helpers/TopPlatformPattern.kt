package helpers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.mireria.cleanup.filecleaner.junk.clean.App

/**
 * Tells system apps apart from apps the user installed, by the package's ApplicationInfo flags.
 */
class TopPlatformPattern private constructor() {

    /**
     * True for a package installed as part of the system image (also when it was updated since);
     * false for user apps and for packages that are not installed.
     */
    fun hasSysApp(packageName: String): Boolean {
        return try {
            val flags = App.context.packageManager.getApplicationInfo(packageName, 0).flags
            flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        private val sharedInstance by lazy { TopPlatformPattern() }

        fun getInstance(): TopPlatformPattern = sharedInstance
    }
}
