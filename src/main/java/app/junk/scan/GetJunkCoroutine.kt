/*
 * Runs four scans concurrently on the IO dispatcher (app caches, a recursive scan of
 * JunkManager.scanRoot sorted into APK, temp and log lists, ad junk, and hidden folders directly
 * under the data directory), then merges their results into one flat display list and a per-type
 * map. The view model's sizes and lists are reset first. Each nonempty category becomes a title
 * row followed by its items, in the order residual, ad, app cache, APK. A failed scan is treated
 * as empty, and the results end up in both LiveData values and the return value.
 */
package app.junk.scan

import android.os.Environment
import app.junk.FileJunk
import app.junk.JunkFileClassifier
import app.junk.JunkInfo
import app.junk.JunkManager
import app.junk.JunkType
import app.util.folderSize
import kotlinx.coroutines.*

class GetJunkCoroutine(private val viewModel: SharedViewModel) {
    // The resets are needed because every category below adds to junkSize with += and appends to
    // these lists.
    suspend operator fun invoke(): Map<JunkType, List<JunkInfo>> = coroutineScope {
        viewModel.junkSize = 0
        viewModel.totalJunkSize = 0
        viewModel.appCacheList = arrayListOf()
        viewModel.apkList = arrayListOf()
        viewModel.residualList = arrayListOf()
        viewModel.adList = arrayListOf()

        val tempList = arrayListOf<JunkInfo>()
        val tempMap = mutableMapOf<JunkType, List<JunkInfo>>()

        // 应用缓存
        val getAppsCacheJob = async(Job() + Dispatchers.IO) {
            JunkManager.getAppsCacheJunk(viewModel.getApplication())
        }
        // APK, 残留文件, 临时文件, 日志
        val getStorageJunkJob = async(Job() + Dispatchers.IO) {
            // These JunkManager fields are shared and are reset before each scan so earlier totals
            // and visited files do not carry over.
            JunkManager.apkFilesSize = 0L
            JunkManager.tempFilesSize = 0L
            JunkManager.scannedFiles.clear()
            val apkJunkList = arrayListOf<JunkInfo>()
            val tempJunkList = arrayListOf<JunkInfo>()
            val logJunkList = arrayListOf<JunkInfo>()
            try {
                // The classifier fills the three lists as the scan goes, so if an exception stops
                // the scan part way, the items found so far are still kept.
                JunkManager.scanDirectory(
                    JunkManager.scanRoot,
                    false,
                    JunkFileClassifier(apkJunkList, tempJunkList, logJunkList)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The constructor takes the lists in the order APK, log, temp, not the order they were
            // declared in.
            FileJunk(apkJunkList, logJunkList, tempJunkList)
        }
        // 广告
        val getAdJunkJob = async(Job() + Dispatchers.IO) {
            JunkManager.getAdsJunk()
        }
        // 可能的无用文件
        val getResidualJunk = async(Job() + Dispatchers.IO) {
            val list = arrayListOf<JunkInfo>()
            val dataDirectory = Environment.getDataDirectory()
            dataDirectory.absolutePath
            // listFiles returns null when the directory cannot be listed, and the result is then
            // an empty list.
            val files = dataDirectory.listFiles()
            if (files != null) {
                // 数据目录下的隐藏文件夹
                files.toList()
                    .filter { it.exists() && it.isDirectory && it.name.startsWith(".") }
                    .map {
                        list.add(JunkInfo(name = it.name, path = it.path, size = folderSize(it)))
                    }
            }
            // Folders whose measured size is zero are dropped.
            list.filter { it.size != 0L }.toMutableList()
        }

        // APK, 残留文件, 临时文件, 日志
        var fileJunk = try {
            // Storage and residual results are awaited first, while the cache and ad jobs keep
            // running.
            getStorageJunkJob.await()
        } catch (e: Exception) {
            e.printStackTrace()
            FileJunk()
        }
        // 可能的残留文件
        val residualList =
            try {
                getResidualJunk.await()
            } catch (e: Exception) {
                arrayListOf<JunkInfo>()
            }

        fileJunk.apply {
            // Temp and residual items are merged into the log list, so all three appear under one
            // APP_RESIDUAL group; e.g. logs of 10 and 5 bytes plus a 20-byte temp file give a
            // title totalSize of 35.
            logJunkList.addAll(this.tempJunkList)
            logJunkList.addAll(residualList)
            if (logJunkList.isNotEmpty()) {
                val junkSize = run {
                    var tempSize = 0L
                    logJunkList.forEach {
                        it.type = JunkType.APP_RESIDUAL
                        tempSize += it.size
                    }
                    tempSize
                }
                viewModel.junkSize += junkSize
                // 标题
                tempList.add(
                    JunkInfo(
                        isChecked = true,
                        isTitle = true,
                        type = JunkType.APP_RESIDUAL,
                        totalSize = junkSize,
                        isExpand = false,
                    )
                )
                // Only the last item of each group gets isNeedRect set.
                logJunkList.last().isNeedRect = true
                tempList.addAll(logJunkList)
                viewModel.residualList.addAll(logJunkList)
                // The map stores the view model's list here, while the other categories store
                // their local lists.
                tempMap.put(JunkType.APP_RESIDUAL, viewModel.residualList)
            }
        }

        // 应用缓存
        var appCacheList =
            try {
                getAppsCacheJob.await()
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf<JunkInfo>()
            }
        // 广告
        var adList =
            try {
                getAdJunkJob.await()
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf<JunkInfo>()
            }

        // Inside run the receiver is adList, so last() below refers to the last ad item.
        adList.run {
            if (adList.isNotEmpty()) {
                val junkSize = run {
                    var tempSize = 0L
                    adList.forEach {
                        it.type = JunkType.AD
                        tempSize += it.size
                    }
                    tempSize
                }
                viewModel.junkSize += junkSize
                // 标题
                tempList.add(
                    JunkInfo(
                        isChecked = true,
                        isTitle = true,
                        type = JunkType.AD,
                        totalSize = junkSize,
                        isExpand = false,
                    )
                )
                last().isNeedRect = true
                tempList.addAll(adList)
                viewModel.adList.addAll(adList)
                tempMap.put(JunkType.AD, adList)
            }
        }

        appCacheList.run {
            if (appCacheList.isNotEmpty()) {
                val junkSize = run {
                    var tempSize = 0L
                    appCacheList.forEach {
                        it.type = JunkType.APP_CACHE
                        // App cache items start checked, and APK items below start unchecked, as
                        // does their title.
                        it.isChecked = true
                        tempSize += it.size
                    }
                    tempSize
                }
                viewModel.junkSize += junkSize
                // 标题
                tempList.add(
                    JunkInfo(
                        isChecked = true,
                        isUseless = true,
                        isTitle = true,
                        type = JunkType.APP_CACHE,
                        totalSize = junkSize,
                        isExpand = false,
                    )
                )
                last().isNeedRect = true
                tempList.addAll(appCacheList)
                viewModel.appCacheList.addAll(appCacheList)
                tempMap.put(JunkType.APP_CACHE, appCacheList)
            }
        }

        fileJunk.apkJunkList.run {
            if (isNotEmpty()) {
                val junkSize = run {
                    var tempSize = 0L
                    forEach {
                        it.type = JunkType.APK
                        it.isChecked = false
                        tempSize += it.size
                    }
                    tempSize
                }
                viewModel.junkSize += junkSize
                // 标题
                tempList.add(
                    JunkInfo(
                        isChecked = false,
                        isUseless = false,
                        isTitle = true,
                        type = JunkType.APK,
                        totalSize = junkSize,
                        isExpand = false,
                    )
                )
                last().isNeedRect = true
                tempList.addAll(fileJunk.apkJunkList)
                viewModel.apkList.addAll(fileJunk.apkJunkList)
                tempMap.put(JunkType.APK, fileJunk.apkJunkList)
            }
        }

        // Indexes cover titles and items in display order; the divider is appended afterwards and
        // keeps its default index.
        tempList.forEachIndexed { index, junkInfo -> junkInfo.index = index }
        // This sums the size field of every row, title rows included, and not their totalSize.
        viewModel.totalJunkSize = tempList.sumOf { it.size }
        // 分割线
        tempList.add(
            JunkInfo(
                type = JunkType.NULL,
                isBottom = true,
            )
        )
        // LiveData.value may only be set on the main thread, so invoke must be called from a
        // main-thread context.
        viewModel.junkListLiveData.value = tempList
        viewModel.junkMapLiveData.value = tempMap
        // The returned map holds only nonempty categories and no title or divider rows.
        tempMap
    }
}
