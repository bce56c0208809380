/*
 * Suspends until storage permission is granted, then shows the scanning animation and walks
 * external storage for non-empty .apk and .aab files. Files with a readable package name are
 * sorted into installed and not-installed lists, which are posted together to apkPairLive once the
 * walk ends.
 */
package drasavio

import android.os.Environment
import android.view.View
import app.junk.scan.SharedViewModel
import app.monitor2.ApkInfo
import app.monitor2.ApkItem
import app.ui.binding.ExpandableListBinding
import app.util.Analytics
import app.util.getPackageNameFromApk
import app.util.isAppInstalled

class PermissionScanCoroutine(
    val fragment: DrasaVioFragment,
    val binding: ExpandableListBinding
) {
    suspend fun run() {
        // If permission is refused, run returns without touching the UI or posting any result.
        if (fragment.awaitStoragePermission()) {
            Analytics.logEvent2("AM_APK_PERM_SUC")
            binding.layoutB.visibility = View.GONE
            fragment.binding?.animA?.visibility = View.VISIBLE
            fragment.binding?.animA?.playAnimation()

            // Scan external storage for apk/aab files
            val ctx = fragment.requireContext()
            val appList = mutableListOf<ApkItem>()
            val junkList = mutableListOf<ApkItem>()
            try {
                val root = Environment.getExternalStorageDirectory()
                fragment.walkFiles(root) { f ->
                    val p = f.absolutePath
                    // The suffix match ignores case, so "GAME.APK" counts, and zero-length files
                    // are skipped.
                    if ((p.endsWith(".apk", ignoreCase = true) || p.endsWith(
                            ".aab",
                            ignoreCase = true
                        )) && f.length() > 0
                    ) {
                        val pkg = ctx.getPackageNameFromApk(f.absolutePath)
                        // An empty package name means the file is skipped.
                        if (pkg.isNotEmpty()) {
                            val info = ApkInfo(f.absolutePath, pkg, f.name, f.length())
                            // Packages that are already installed start out checked
                            if (ctx.isAppInstalled(pkg)) {
                                appList += ApkItem(info, true)
                            } else {
                                junkList += ApkItem(info, false)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Commit results
            val vm: SharedViewModel = fragment.viewModel
            // First holds installed packages, second the rest.
            vm.apkPairLive.setValue(Pair(appList, junkList))
        }
    }
}
