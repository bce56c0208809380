/*
 * Finds and sizes clearable data on external storage. It looks at per-package cache folders under
 * Android/data for launcher-visible packages, a few named root-level folders, and files reached by
 * a recursive walk. The two suspend getters build JunkInfo lists while publishing progress (0 to
 * 1000) and running totals in public vars. They pause between packages so that a pass lasts about
 * five seconds, and they stop early once CleanFlags.isScanned is set. The non-suspend methods
 * recompute the same totals in one pass, with no pauses or flag checks, and overwrite the matching
 * var. scanDirectory drives the walk, records visited directories in scannedFiles for
 * pickRandomDirPath, and hands each file to a callback.
 */
package app.junk

import android.content.Context
import android.content.pm.ResolveInfo
import android.os.Environment
import app.junk.scan.CleanFlags
import app.util.folderSize
import app.util.getLauncherActivities
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.delay
import java.io.File

object JunkManager {

    /**
     * Filled only by non-forced scanDirectory calls and never cleared here, so repeated scans keep
     * adding paths, duplicates included.
     */
    val scannedFiles = ArrayList<String>()

    /**
     * Fixed when the object is first used: <external storage>/Android/data, the parent of every
     * per-package path built below.
     */
    private val androidDataDir =
        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}Android${File.separator}data"
    val scanRoot = Environment.getExternalStorageDirectory()

    /**
     * Launcher activities are queried once, on first access, and reused by every later scan for
     * the life of this object.
     */
    private val resolveInfos: List<ResolveInfo> by lazy {
        App.context.getLauncherActivities()
    }

    /**
     * Progress values run from 0 to 1000 and are set by the two suspend getters. The Long fields
     * hold byte totals that several methods reset or overwrite.
     */
    var cacheProgress = 0
    var adsProgress = 0
    var appsCacheSize = 0L
    var tempFilesSize = 0L
    var apkFilesSize = 0L
    var totalSize = 0L

    private fun getVungleCachePath(packageName: String): String {
        // /sdcard/Android/data/packageName/files/vungle_cache
        return "$androidDataDir${File.separator}$packageName${File.separator}files${File.separator}vungle_cache"
    }

    private fun getVastRtbCachePath(packageName: String): String {
        // /sdcard/Android/data/packageName/files/vast_rtb_cache
        return "$androidDataDir${File.separator}$packageName${File.separator}files${File.separator}vast_rtb_cache"
    }

    private fun getAppCachePath(packageName: String): String {
        // /sdcard/Android/data/packageName/cache
        return "$androidDataDir${File.separator}$packageName${File.separator}cache"
    }

    /**
     * The path returned is not checked for existence. The fallback points at the cache folder of
     * the package named "android".
     */
    fun pickRandomDirPath(): String {
        return if (scannedFiles.isEmpty()) {
            getAppCachePath("android")
        } else {
            val randomDir = scannedFiles.shuffled().take(1)
            randomDir[0]
        }
    }

    // walk and collect
    fun scanDirectory(
        file: File,
        force: Boolean,
        walk: (File) -> Unit
    ) {
        // Without force, the walk stops as soon as CleanFlags.isScanned is set. It is checked
        // again before each child and each file so a deep tree exits quickly. With force, the flag
        // is ignored and scannedFiles is left untouched.
        if (!force && CleanFlags.isScanned) return
        // Directories are recorded and descended into; every other entry goes to walk.
        if (file.isDirectory) {
            if (!force) {
                scannedFiles.add(file.path) // collect directory path, picked at random later
            }
            // listFiles() gives null for unreadable directories, which are then skipped. The
            // return inside this inline forEach leaves scanDirectory itself, and each enclosing
            // level then sees the flag as well.
            file.listFiles()?.forEach {
                if (!force && CleanFlags.isScanned) return
                scanDirectory(it, force, walk)
            }
        } else {
            if (!force && CleanFlags.isScanned) return
            walk(file)
        }
    }

    suspend fun getAppsCacheJunk(context: Context): List<JunkInfo> {
        val list = arrayListOf<JunkInfo>()
        try {
            cacheProgress = 0
            appsCacheSize = 0
            val resolveInfoList = resolveInfos
            val count = resolveInfoList.size
            // With 50 packages the pause is 5000 / 50 = 100 ms each, about 5 s in all. With no
            // packages this division throws, and the catch below turns that into an empty result.
            val delayed = (5000L / count)
            resolveInfoList.forEachIndexed { i, it ->
                cacheProgress = ((i + 1).toDouble() / count * 1000).toInt()
                var size = 0L
                val cachePath = getAppCachePath(it.activityInfo.packageName)
                val appCacheFile = File(cachePath)
                if (appCacheFile.exists() && appCacheFile.isDirectory) {
                    if (it.activityInfo.packageName != context.packageName)//不扫描自己
                        {
                        size = folderSize(appCacheFile)
                        if (size > 0) {
                            list.add(
                                JunkInfo(
                                    it.activityInfo.packageName,
                                    it.loadLabel(context.packageManager).toString(),
                                    cachePath,
                                    size
                                )
                            )
                            // Only caches with a nonzero size, which also get a list entry, count
                            // toward appsCacheSize.
                            appsCacheSize += size
                        }
                    }
                }
                // Checked after each package and before the pause, so a finished scan returns the
                // partial list at once.
                if (CleanFlags.isScanned) return list
                delay(delayed)
            }
        } catch (e: Exception) {
            // The list is declared outside the try, so entries found before a failure are still
            // returned.
            e.printStackTrace()
        }
        return list
    }

    /**
     * Resets totalSize and then adds every found folder's size to it, zero included, while only
     * nonzero folders get a list entry.
     */
    suspend fun getAdsJunk(): List<JunkInfo> {
        val list = arrayListOf<JunkInfo>()
        try {
            adsProgress = 0
            totalSize = 0L
            val resolveInfoList = resolveInfos
            val count = resolveInfoList.size
            // Integer division, plus 10 ms per pause below: 50 packages take about 50 × 110 ms =
            // 5.5 s.
            val delayed = (5000 / count)
            resolveInfoList.forEachIndexed { i, it ->
                adsProgress = ((i + 1).toDouble() / count * 1000).toInt()
                val vungleCachePath = getVungleCachePath(it.activityInfo.packageName)
                val vungleCacheFile = File(vungleCachePath)
                if (vungleCacheFile.isDirectory) {
                    val size = folderSize(vungleCacheFile)
                    totalSize += size
                    if (size != 0L) list.add(
                        JunkInfo(
                            it.activityInfo.packageName,
                            vungleCacheFile.name,
                            vungleCacheFile.absolutePath,
                            size
                        )
                    )
                }
                val vastRtbCachePath = getVastRtbCachePath(it.activityInfo.packageName)
                val vastRtbCacheFile = File(vastRtbCachePath)
                if (vastRtbCacheFile.isDirectory) {
                    val size = folderSize(vastRtbCacheFile)
                    totalSize += size
                    if (size != 0L) list.add(
                        JunkInfo(
                            it.activityInfo.packageName,
                            vastRtbCacheFile.name,
                            vastRtbCacheFile.absolutePath,
                            size
                        )
                    )
                }
                if (CleanFlags.isScanned) return list
                delay(delayed.toLong() + 10)
            }
            // These root-level folders are reached only when the package loop ran to the end
            // without the flag set.
            val systemConfetc = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}.SystemConfig"
            val systemConfetcFile = File(systemConfetc)
            val dataStorage = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}.DataStorage"
            val dataStorageFile = File(dataStorage)
            // Both directories form one entry. Its size is their sum, and its path is
            // .SystemConfig if that exists, else .DataStorage. For example, only .DataStorage at 2
            // MB gives one 2 MB entry at that path.
            if(systemConfetcFile.isDirectory || dataStorageFile.isDirectory) {
                var size = 0L
                if(systemConfetcFile.isDirectory) {
                    size += folderSize(systemConfetcFile)
                }
                if(dataStorageFile.isDirectory) {
                    size += folderSize(dataStorageFile)
                }
                totalSize += size
                if(size != 0L) {
                    list.add(
                        JunkInfo(
                            name = App.context.getString(R.string.web_ad),
                            path = if (systemConfetcFile.isDirectory) systemConfetcFile.absolutePath else dataStorageFile.absolutePath,
                            size = size
                        )
                    )
                }
            }
            val setup = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}setup"
            val setupFile = File(setup)
            val gridMapV3 = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}GridMapV3"
            val gridMapV3File = File(gridMapV3)
            // Same pairing rule as above, with setup taking precedence for the path.
            if(setupFile.isDirectory || gridMapV3File.isDirectory) {
                var size = 0L
                if(setupFile.isDirectory) {
                    size += folderSize(setupFile)
                }
                if(gridMapV3File.isDirectory) {
                    size += folderSize(gridMapV3File)
                }
                totalSize += size
                if(size != 0L) {
                    list.add(
                        JunkInfo(
                            name = App.context.getString(R.string.unknown_ad),
                            path = if (setupFile.isDirectory) setupFile.absolutePath else gridMapV3File.absolutePath,
                            size = size
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Gives the same sum as getAppsCacheJunk, but in one pass with no pauses, progress or flag
     * checks. After a failure the partial sum still overwrites appsCacheSize.
     */
    fun getOtherAppsCacheSize(context: Context):Long{
        var size = 0L
        try {
            resolveInfos.forEach {
                val cachePath = getAppCachePath(it.activityInfo.packageName)
                val appCacheFile = File(cachePath)
                if (appCacheFile.exists() && appCacheFile.isDirectory) {
                    if (it.activityInfo.packageName != context.packageName)//不扫描自己
                        {
                        size += folderSize(appCacheFile)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appsCacheSize = size
        return size
    }

    /**
     * Sums only the two per-package folders, not the root-level ones that getAdsJunk also counts,
     * and then overwrites totalSize. After this call totalSize can be lower than getAdsJunk left
     * it for the same storage.
     */
    fun computeCacheSize(): Long {
        var size = 0L
        try {
            resolveInfos.forEach {
                val vungleCachePath = getVungleCachePath(it.activityInfo.packageName)
                val vungleCacheFile = File(vungleCachePath)
                if(vungleCacheFile.exists() && vungleCacheFile.isDirectory) size += folderSize(vungleCacheFile)
                val vastRtbCachePath = getVastRtbCachePath(it.activityInfo.packageName)
                val vastRtbCacheFile = File(vastRtbCachePath)
                if(vastRtbCacheFile.exists() && vastRtbCacheFile.isDirectory) size += folderSize(vastRtbCacheFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        totalSize = size
        return size
    }

    // Named apart on the JVM from the apkFilesSize getter, which has the same signature.
    @JvmName("computeApkFilesSize")
    fun getApkFilesSize(): Long {
        var size = 0L
        try {
            // Forced walk: it covers all of external storage even after a scan has finished, and
            // leaves scannedFiles unchanged.
            scanDirectory(scanRoot, true) { file ->
                if (file.absolutePath.endsWith(
                        ".apk",
                        ignoreCase = true
                    )
                ) {
                    // The lambda captures size, which grows as the walk reaches each .apk of any
                    // length, zero-length files included.
                    size += file.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Replaces any running total that JunkFileClassifier added to apkFilesSize during a scan.
        apkFilesSize = size
        return size
    }

    /**
     * Suffix match ignoring case: "a.LOG" and "b.xlog" match, but "app.log.1" does not.
     */
    fun isLogFile(file: String): Boolean {
        return file.endsWith(".log", ignoreCase = true) || file.endsWith(
            ".logs",
            ignoreCase = true
        ) || file.endsWith(".xlog", ignoreCase = true)
    }

    /**
     * "x.TMP" and "y.temp" match, but "x.tmp.bak" does not.
     */
    fun isTempFile(file: String): Boolean {
        return file.endsWith(".tmp", ignoreCase = true) || file.endsWith(
            ".temp",
            ignoreCase = true
        )
    }


}
