package filter

import helpers.TopPlatformPattern

/**
 * Packages whose notifications the notification cleaner never collects: system apps, the same
 * packages the app list in NotifyAppsFragment leaves out.
 */
class PackageFilter private constructor() {

    fun isIgnored(packageName: String): Boolean {
        return TopPlatformPattern.getInstance().hasSysApp(packageName)
    }

    companion object {
        private val sharedInstance by lazy { PackageFilter() }

        fun getInstance(): PackageFilter = sharedInstance
    }
}
