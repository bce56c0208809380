/*
 * Takes one file at a time and keeps only non-empty .apk or .aab archives, matched without regard
 * to case. For each archive it reads the package name and adds an entry to the installed list or
 * the other list, depending on whether that package is installed. It then queues an icon request
 * for the archive's path and starts the fragment's loader if it is idle.
 */
package drasavio

import android.content.Context
import app.monitor2.ApkInfo
import app.monitor2.ApkItem
import app.util.getPackageNameFromApk
import app.util.isAppInstalled
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment.AppMonitorScanFragment
import java.io.File

class ApkFileVisitor(
    private val context: Context,
    private val installedList: MutableList<ApkItem>,
    private val otherList: MutableList<ApkItem>,
    private val fragment: AppMonitorScanFragment
) : (File) -> Unit {

    /**
     * Called once per visited file, and both lists are filled in place, so the caller reads them
     * only after the walk ends.
     */
    override fun invoke(file: File) {
        val filePath = file.absolutePath

        if (filePath.endsWith(".apk", true) || filePath.endsWith(".aab", true)) {
            if (file.length() > 0L) {
                val packageName = context.getPackageNameFromApk(filePath)
                // An empty package name keeps the archive out of both lists, but its icon request
                // is still queued below.
                if (packageName.isNotEmpty()) {
                    val apkInfo = ApkInfo(file.absolutePath, packageName, file.name, file.length())
                    if (context.isAppInstalled(packageName)) {
                        installedList.add(ApkItem(apkInfo, true))
                    } else {
                        otherList.add(ApkItem(apkInfo, false))
                    }
                }
                fragment.iconQueue.add(
                    AppMonitorScanFragment.IconRequest(1, file.absolutePath)
                )
                if (!fragment.iconLoading) fragment.loadNextIcon()
            }
        }
    }

}
