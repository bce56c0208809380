/*
 * Keeps the results of several cleaner screens in one AndroidViewModel and carries out file
 * deletions against them. At construction it queries launcher activities on the IO dispatcher and
 * posts the non-system user apps to installedApps. Most other lists are public and are only read,
 * pruned or regrouped here. deleteSelectedFiles removes paths from disk and prunes liveA, liveB,
 * liveD or pendingLiveData, liveE, liveF, liveG and the per-type pools. It then rebuilds
 * liveResult through groupFilesByType and ends with deleteFiles, which deletes directories
 * recursively and prunes liveC. The MediatorLiveData totals recompute when their source lists
 * emit, while loadAppList and startScanProcess rank or collect launcher apps and report through a
 * posted value or a callback.
 */
package app.junk.scan

import android.app.Application
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clean.files.FileType
import app.info.AppInfo
import app.monitor2.AppData
import app.monitor2.AppUiModel
import app.monitor2.ApkItem
import app.braviro.BoostItem
import app.braviro.BoostScanCallback
import app.photo.PhotoFile
import app.util.*
import app.junk.JunkInfo
import app.junk.JunkType
import app.junk.RecursiveFileDeleter
import app.junk.emptydir.JunkFileItem
import androidx.lifecycle.Transformations
import app.similar.FileCleaner
import battery2.DischargeDao
import com.mireria.cleanup.filecleaner.junk.clean.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import kotlin.io.path.listDirectoryEntries
import kotlin.math.abs

/**
 * Shared holder for scan results and the file deletion logic behind them.
 */
class SharedViewModel(b: Application) : AndroidViewModel(b) {

    var bytesTotal: Long = 0L
    var lastUpdateTime: Long = 0L
    var scanStartTime: Long = 0L
    var junkSize: Long = 0L
    var cacheSize: Long = 0L
    var lastCheckTime: Long = 0L
    var ratioA: Float = 0f
    var ratioB: Float = 0f
    var elapsedTime: Long = 0L
    var scanCount: Int = 0
    var offsetTime: Long = 0L
    var pendingPair: Pair<PhotoFile, PhotoFile>? = null
    var pendingSize: Long = 0L
    var totalBytes: Long = 0L
    var totalCount: Long = 0L

    private val mApplication: Application = b

    // ── Apps ──────────────────────────────────────────────────────────────────
    val installedApps = MutableLiveData<List<AppInfo>>()
    var isFirstLoad: Boolean = true

    // ── Photo comparison ──────────────────────────────────────────────────────
    val photoPairs = mutableListOf<Pair<PhotoFile, PhotoFile>>()
    var photoPairsSnapshot: List<Pair<PhotoFile, PhotoFile>> = emptyList()
    // The pairs under the names the compress and pair pages use.
    val pairList get() = photoPairs
    /**
     * pairList and compressedPhotoPairs return the very same list object as photoPairs, so an add
     * or remove through any of the three names shows under all of them.
     */
    val compressedPhotoPairs get() = photoPairs

    // ── Scan paths ────────────────────────────────────────────────────────────
    val scanPaths = mutableListOf<String>()

    /**
     * Runs once per ViewModel instance, off the main thread, so installedApps has no value until
     * the posted list arrives; observers of a fresh instance see nothing first.
     */
    init {
        // Collects launchable user apps, excluding this one
        viewModelScope.launch(Dispatchers.IO) {
            val appsList = mutableListOf<AppInfo>()
            try {
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                val apps = b.packageManager.queryIntentActivities(mainIntent, 0)
                for (info in apps) {
                    // The app's own launcher entry is skipped.
                    if (info.activityInfo.packageName == b.packageName) continue
                    val appInfoMeta = info.activityInfo.applicationInfo
                    // Both pre-installed system apps and updated system apps are dropped; only
                    // apps with neither flag remain.
                    if (appInfoMeta.flags and ApplicationInfo.FLAG_SYSTEM != 0 ||
                        appInfoMeta.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) continue
                    val label = info.loadLabel(b.packageManager).toString()
                    val pkgName = info.activityInfo.packageName
                    // One entry is added per launcher activity, not per package, so a package with
                    // two launcher activities is listed twice.
                    appsList.add(AppInfo(label, pkgName, true))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted even when the query threw partway, so observers get whatever was collected
            // before the exception, possibly an empty list, but never null.
            installedApps.postValue(appsList.toList())
        }
    }

    init {
        val themeLive = MutableLiveData<TempUnit>()
        themeLive.postValue(if (App.settings.tempUnitCelsius) TempUnit.Celsius else TempUnit.Fahrenheit)
        CombinedLiveData(MutableLiveData<Int>(), themeLive) { size, unit ->
            val formatted = when (unit) {
                TempUnit.Celsius -> size
                TempUnit.Fahrenheit -> formatFahrenheit(size)
                else -> throw NoWhenBranchMatchedException()
            }
            SizeKey(formatted, unit)
        }
        CombinedLiveData(MutableLiveData<Int>(), themeLive) { size, unit ->
            val formatted = when (unit) {
                TempUnit.Celsius -> size
                TempUnit.Fahrenheit -> formatFahrenheit(size)
                else -> throw NoWhenBranchMatchedException()
            }
            SizeKey(formatted, unit)
        }
    }

    var boostList = mutableListOf<BoostItem>()
    var pathList = mutableListOf<String>()

    // ── Storage group ─────────────────────────────────────────────────────────
    val sizeLiveData = MutableLiveData<Long>()
    var totalJunkSize: Long = 0L

    // ── Junk ──────────────────────────────────────────────────────────────────
    val junkListLiveData = MutableLiveData<List<JunkInfo>>()
    var appCacheList: MutableList<JunkInfo> = mutableListOf()
    var apkList: MutableList<JunkInfo> = mutableListOf()
    var residualList: MutableList<JunkInfo> = mutableListOf()
    var adList: MutableList<JunkInfo> = mutableListOf()
    val junkMapLiveData = MutableLiveData<Map<JunkType, List<JunkInfo>>>()

    val dischargeLive = MutableLiveData<List<DischargeDao>>()
    // Charge reports, newest first; posted by ChargeReportLoader.
    val chargeReport = MutableLiveData<List<ChargeReportUiModel>>()
    /**
     * Returns the same object as chargeReport, so a value posted through either name reaches
     * observers of both.
     */
    val chargeReportFlow: MutableLiveData<List<ChargeReportUiModel>> get() = chargeReport

    /**
     * Created on first use only. Before Android O it stays null, and getAppSize never reads it on
     * those versions.
     */
    private val storageStatsManager: StorageStatsManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mApplication.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?
        else null
    }

    // ── Photos ────────────────────────────────────────────────────────────────
    val photoList = mutableListOf<PhotoFile>()
    val photoSignal = ObservableData<List<PhotoFile>>()
    /**
     * The same object as photoSignal, exposed under the read-only LiveData type; photoSizeLive
     * below does the same for photoSizeData.
     */
    val photoSignalLive: LiveData<List<PhotoFile>> = photoSignal
    val photoSizeData = MutableLiveData<Long>()
    val photoSizeLive: LiveData<Long> = photoSizeData

    var scanEntriesA: List<ScanEntry> = mutableListOf()
    var scanEntriesB: List<ScanEntry> = mutableListOf()
    var scanEntriesC: List<ScanEntry> = mutableListOf()
    var scanEntriesD: List<ScanEntry> = mutableListOf()
    var scanEntriesE: List<ScanEntry> = mutableListOf()
    var scanEntriesF: List<ScanEntry> = mutableListOf()
    val scanEntriesLive = MutableLiveData<List<ScanEntry>>()
    val scanEntriesLiveB = MutableLiveData<List<ScanEntry>>()
    val scanEntriesData: LiveData<List<ScanEntry>> = scanEntriesLive
    /**
     * The synchronizedList wrapper guards single calls such as add from several threads; iterating
     * these lists still requires holding the list's own lock.
     */
    val syncScanEntries: MutableList<ScanEntry> = Collections.synchronizedList(mutableListOf())
    val syncEntryPaths: MutableList<String> = Collections.synchronizedList(mutableListOf())

    // ── File lists ────────────────────────────────────────────────────────────
    val liveA = MutableLiveData<List<FcFile>>()
    val liveResult = MutableLiveData<List<FcFile>>()
    val liveB = MutableLiveData<List<FcFile>>()
    val liveC = MutableLiveData<List<FcFile>>()
    val liveD = MutableLiveData<List<FcFile>>()
    val liveE = MutableLiveData<List<FcFile>>()
    val liveF = MutableLiveData<List<FcFile>>()
    /**
     * deleteSelectedFiles prunes this list in place of liveD, and only when liveD has no value or
     * an empty list.
     */
    var pendingLiveData = MutableLiveData<List<FcFile>>()
    val liveG = MutableLiveData<List<FcFile>>()

    /**
     * The per-type pools that groupFilesByType turns into liveResult; deleteSelectedFiles removes
     * deleted paths from all six. They are vars, so a caller can swap in a new list object.
     */
    var videoFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())
    var audioFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())
    var imageFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())
    var apkFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())
    var documentFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())
    var otherFiles: MutableList<FcFile> = Collections.synchronizedList(mutableListOf<FcFile>())

    /**
     * Resolved once, when the ViewModel is built. DIRECTORY_SCREENSHOTS exists only from Android
     * Q, so isScreenshot reads this path only behind the same version check.
     */
    private val dirScreenShotPath1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).absolutePath
    else ""
    private val dirScreenShotPath2 = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots").absolutePath
    private val downloadsDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    val collectedFiles = ArrayList<FcFile>()
    val extraA = Collections.synchronizedList(ArrayList<FcFile>())
    val extraB = Collections.synchronizedList(ArrayList<FcFile>())
    val extraC = Collections.synchronizedList(ArrayList<FcFile>())
    val extraD = Collections.synchronizedList(ArrayList<FcFile>())
    val groupedFiles = HashMap<Int, List<FcFile>>()

    /**
     * The pool getRandomPackage draws from.
     */
    val packageNames = mutableListOf<String>()

    // Derived totals
    val totalSizeLive: MutableLiveData<Long> by lazy {
        MediatorLiveData<Long>().apply {
            addSource(liveA) { list ->
                var sum = 0L
                list.forEach { sum += it.size }
                value = sum
            }
            addSource(liveD) { list ->
                var sum = value ?: 0L
                list.forEach { sum += it.size }
                value = sum
            }
            addSource(liveE) { list ->
                var sum = value ?: 0L
                list.forEach { sum += it.size }
                value = sum
            }
            addSource(liveF) { list ->
                var sum = value ?: 0L
                list.forEach { sum += it.size }
                value = sum
            }
            addSource(liveB) { list ->
                var sum = value ?: 0L
                list.forEach { sum += it.size }
                value = sum
            }
        }
    }

    /**
     * Each emission of liveD, liveE, liveG or liveC sets the value to the sum over all four lists.
     */
    val groupedSizeLive: MutableLiveData<Long> by lazy {
        MediatorLiveData<Long>().apply {
            addSource(liveD) { _ ->
                value = groupedTotal()
            }
            addSource(liveE) { _ ->
                value = groupedTotal()
            }
            addSource(liveG) { _ ->
                value = groupedTotal()
            }
            addSource(liveC) { _ ->
                value = groupedTotal()
            }
        }
    }

    /**
     * Sources without a value count as empty. For example, liveD sizes 3 and 4, liveE unset, liveG
     * [10] and liveC empty give 17.
     */
    private fun groupedTotal(): Long =
        listOf(liveD, liveE, liveG, liveC).sumOf { live -> live.value.orEmpty().sumOf { it.size.toLong() } }

    /**
     * Each emission from liveA, liveF or liveB replaces the value with the size sum of that one
     * list, so the value follows whichever source emitted last. For example, liveA [4, 6] gives
     * 10, then liveB [7] gives 7.
     */
    val countLive: MutableLiveData<Long> by lazy {
        MediatorLiveData<Long>().apply {
            addSource(liveA) { list ->
                var count = 0L
                list.forEach { count += it.size }
                value = count
            }
            addSource(liveF) { list ->
                var count = 0L
                list.forEach { count += it.size }
                value = count
            }
            addSource(liveB) { list ->
                var count = 0L
                list.forEach { count += it.size }
                value = count
            }
        }
    }

    val appUiLive = MutableLiveData<List<AppUiModel>>()
    val apkPairLive = MutableLiveData<Pair<List<ApkItem>, List<ApkItem>>>()

    /**
     * Deletes each path, directories included, then drops liveC entries whose path equals it.
     * liveC is read once before any deletion and posted once at the end. If liveC never had a
     * value, the snapshot is null and null is posted.
     */
    fun deleteFiles(deletePathList: List<String>) {
        val currentList = liveC.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Entries that cannot be removed are skipped and the rest are deleted; the
                    // path counts as deleted only when nothing of it is left.
                    val nioPath = Paths.get(path)
                    Files.walkFileTree(nioPath, RecursiveFileDeleter())
                    // The outcome is taken from checking the path afterwards, not from the walk. A
                    // directory that is only partly emptied keeps its entry in liveC.
                    deleted = Files.notExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val file = File(path)
                try {
                    // Before O, a path that no longer exists counts as deleted, so its entry is
                    // still removed from liveC.
                    deleted = if (file.isDirectory) {
                        // The children go first because File.delete removes a directory only when
                        // it is empty. The result is the delete of the directory itself.
                        file.listFiles()?.forEach { FileCleaner.instance.deleteRecursively(it) }
                        file.delete()
                    } else if (file.exists()) {
                        file.delete()
                    } else true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (deleted) {
                // Matching is on the exact path string, so entries lying under a deleted directory
                // with longer paths stay in the list.
                currentList?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
            }
        }
        // postValue hands the list to the main thread later, so this method can run on a worker
        // thread; reading liveC.value right after may still give the old list.
        liveC.postValue(currentList?.toList())
    }

    /**
     * Works through liveA, then liveB, then liveD or pendingLiveData, then liveE, liveF and liveG,
     * trying every path again in each pass, and ends with deleteFiles for liveC. Once an earlier
     * pass has removed a file, later passes find it gone and count it as deleted, so the path
     * still leaves every later list. These passes use only deleteIfExists or File.delete, which
     * remove a directory only when it is empty.
     */
    fun deleteSelectedFiles(deletePathList: List<String>) {
        val currentList = liveA.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val nioPath = Paths.get(path)
                    // A path already gone short-circuits to true, and a present file gives
                    // deleteIfExists's true once removed. An exception, as for a non-empty
                    // directory, leaves deleted false and the entry in place.
                    deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val file = File(path)
                    // Before O, any exception is swallowed silently and leaves deleted false.
                    deleted = !file.exists() || file.delete()
                } catch (_: Exception) { }
            }
            // The per-type lists are purged as well, whatever liveA holds. groupFilesByType below
            // rebuilds liveResult from them.
            if (deleted) {
                // When liveA never had a value, currentList is null and only the per-type pools
                // are pruned.
                currentList?.removeAll { it.path == path }
                videoFiles.removeAll { it.path == path }
                audioFiles.removeAll { it.path == path }
                apkFiles.removeAll { it.path == path }
                imageFiles.removeAll { it.path == path }
                documentFiles.removeAll { it.path == path }
                otherFiles.removeAll { it.path == path }
            }
        }
        liveA.postValue(currentList?.toList())
        // Regrouping after the pools are pruned makes liveResult drop the deleted files and lowers
        // its header totals.
        groupFilesByType()

        val currentListB = liveB.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val nioPath = Paths.get(path)
                    deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val file = File(path)
                    deleted = !file.exists() || file.delete()
                } catch (_: Exception) { }
            }
            if (deleted) {
                currentListB?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
            }
        }
        liveB.postValue(currentListB?.toList())

        val currentListD = liveD.value?.toMutableList()
        // liveD is pruned and posted only when it has entries. Otherwise the same pass runs on
        // pendingLiveData and liveD is left untouched.
        if (!currentListD.isNullOrEmpty()) {
            for (path in deletePathList) {
                var deleted = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val nioPath = Paths.get(path)
                        deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val file = File(path)
                        deleted = !file.exists() || file.delete()
                    } catch (_: Exception) { }
                }
                if (deleted) {
                    currentListD.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
                }
            }
            liveD.postValue(currentListD.toList())
        } else {
            val pendingList = pendingLiveData.value?.toMutableList()
            for (path in deletePathList) {
                var deleted = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val nioPath = Paths.get(path)
                        deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val file = File(path)
                        deleted = !file.exists() || file.delete()
                    } catch (_: Exception) { }
                }
                if (deleted) {
                    pendingList?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
                }
            }
            pendingLiveData.postValue(pendingList?.toList())
        }

        val currentListE = liveE.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val nioPath = Paths.get(path)
                    deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val file = File(path)
                    deleted = !file.exists() || file.delete()
                } catch (_: Exception) { }
            }
            if (deleted) {
                currentListE?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
            }
        }
        // liveE is posted only when it had a value, whereas the other passes post a null snapshot
        // as null.
        currentListE?.let { liveE.postValue(it.toList()) }

        val currentListF = liveF.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val nioPath = Paths.get(path)
                    deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val file = File(path)
                    deleted = !file.exists() || file.delete()
                } catch (_: Exception) { }
            }
            if (deleted) {
                currentListF?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
            }
        }
        liveF.postValue(currentListF?.toList())

        val currentListG = liveG.value?.toMutableList()
        for (path in deletePathList) {
            var deleted = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val nioPath = Paths.get(path)
                    deleted = Files.notExists(nioPath) || Files.deleteIfExists(nioPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val file = File(path)
                    deleted = !file.exists() || file.delete()
                } catch (_: Exception) { }
            }
            if (deleted) {
                currentListG?.takeIf { it.isNotEmpty() }?.removeAll { it.path == path }
            }
        }
        liveG.postValue(currentListG?.toList())
        // Runs last, so directories the passes above could not remove are deleted recursively, and
        // liveC is pruned with the same paths.
        deleteFiles(deletePathList)
    }

    private fun calculateDirSize(file: File): Long {
        var totalSize = 0L
        try {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    totalSize += if (child.isFile) child.length() else calculateDirSize(child)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalSize
    }

    /**
     * Builds the list for appUiLive from the launcher apps that AppFilter lets through, giving
     * each its label, storage size, last use and an age bucket, and then sorts it. Each app's size
     * is looked up in turn on the calling thread, and the result is posted. pkgBack receives each
     * package name in the order the apps are built, before sorting.
     */
    fun loadAppList(pkgBack: (String) -> Unit) {
        val listMutable = mutableListOf<AppUsage>()
        val launcherApps = getLauncherApps(App.context)
        val calendar = Calendar.getInstance()
        calendar.setTime(Date())
        val currentTime = calendar.timeInMillis
        // The usage query spans the last 750 days up to now.
        calendar.add(Calendar.DAY_OF_YEAR, -750)

        for (resolveInfo in launcherApps) {
            if (!AppFilter.instance().isFiltered(resolveInfo)) {
                val pkg = resolveInfo.activityInfo.packageName
                listMutable.add(AppUsage(pkg, 0L))
            }
        }

        val usageStatsManager = mApplication.applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // A package can appear in several yearly buckets; the loop below keeps the latest
        // lastTimeUsed among them. Apps missing from the stats keep 0.
        val usageStates = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, calendar.timeInMillis, currentTime)

        for (usageStat in usageStates) {
            if (usageStat != null) {
                val matchedApp = listMutable.find { it.packageName == usageStat.packageName }
                if (matchedApp != null && matchedApp.lastTimeUsed < usageStat.lastTimeUsed) {
                    matchedApp.lastTimeUsed = usageStat.lastTimeUsed
                }
            }
        }

        val sortedList: List<AppUiModel>

        // The else branch runs only when AppFilter rejects every launcher app. It then lists all
        // launcher apps except this one, with no usage data and the largest age bucket.
        if (listMutable.isNotEmpty()) {
            sortedList = ArrayList<AppUiModel>(listMutable.size).apply {
                for (usage in listMutable) {
                    val pkgName = usage.packageName
                    val label = getAppLabel(mApplication, pkgName)
                    val size = getAppSize(usage.packageName)
                    val lastTime = usage.lastTimeUsed
                    val calObj1 = Calendar.getInstance()
                    calObj1.timeInMillis = lastTime
                    val timeTag = Calendar.getInstance()
                    timeTag.timeInMillis = System.currentTimeMillis()
                    // Whole days between now and the last use, truncated, with abs keeping a
                    // future timestamp positive. For example, 2.5 days gives 2, which falls in the
                    // 3 bucket. An app absent from the stats has lastTimeUsed 0, a gap of decades,
                    // and gets Int.MAX_VALUE.
                    val dayDiff = abs((timeTag.time.time - calObj1.time.time) / (1000 * 60 * 60 * 24))
                    val calcTimeTag = when {
                        dayDiff <= 1L -> 1
                        dayDiff <= 3L -> 3
                        dayDiff <= 7L -> 7
                        dayDiff <= 30L -> 30
                        dayDiff <= 90L -> 90
                        else -> Int.MAX_VALUE
                    }

                    val appMetaData = AppData(
                        packageName = pkgName,
                        appName = label,
                        appSize = size,
                        timeTag = calcTimeTag,
                        lastTimeUsed = usage.lastTimeUsed
                    )

                    // Called while the list is built, after the app's label and size lookups, so
                    // callers see packages in launcher order.
                    pkgBack.invoke(usage.packageName)
                    add(AppUiModel(appMetaData, false))
                }
            }
        } else {
            val resolveInfos = getLauncherApps(App.context).filter { it.activityInfo.packageName != App.context.packageName }
            sortedList = ArrayList<AppUiModel>(resolveInfos.size).apply {
                for (resolveInfo in resolveInfos) {
                    val pkgName = resolveInfo.activityInfo.packageName
                    val label = getAppLabel(mApplication, resolveInfo.activityInfo.packageName)
                    val size = getAppSize(resolveInfo.activityInfo.packageName)

                    val appMetaData = AppData(
                        packageName = pkgName,
                        appName = label,
                        appSize = size,
                        timeTag = Integer.MAX_VALUE,
                        lastTimeUsed = 0L
                    )

                    pkgBack.invoke(resolveInfo.activityInfo.packageName)
                    add(AppUiModel(appMetaData, false))
                }
            }
        }

        // Different time tags: older usage first; same tag: larger apps first
        val finalSortedList = sortedList.sortedWith(object : Comparator<AppUiModel> {
            override fun compare(m1: AppUiModel, m2: AppUiModel): Int {
                val data1 = m1.data
                val data2 = m2.data
                if (data1.timeTag != data2.timeTag) {
                    // Apps in different buckets are ordered by raw timestamp, not by bucket: one
                    // last used at 1000 comes before one at 5000. Within a bucket, a 300 MB app
                    // comes ahead of a 50 MB app.
                    return compareValues(data1.lastTimeUsed, data2.lastTimeUsed)
                }
                return compareValues(data2.appSize, data1.appSize)
            }
        })
        appUiLive.postValue(finalSortedList)
    }

    /**
     * Returns cache, app and data bytes on O and later. Before O it uses the length of the
     * sourceDir package file. Any failure, such as an uninstalled package, gives 0.
     */
    private fun getAppSize(packageName: String): Long {
        var size = 0L
        try {
            val appInfo = mApplication.packageManager.getApplicationInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // queryStatsForUid reports per uid, so packages sharing a uid report their
                // combined bytes.
                val stats = storageStatsManager?.queryStatsForUid(appInfo.storageUuid, appInfo.uid)
                if (stats != null) {
                    size = stats.cacheBytes + stats.appBytes + stats.dataBytes
                }
            } else {
                size = File(appInfo.sourceDir).length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Picks one name at random by shuffling a copy; packageNames itself keeps its order. Returns
     * "android" when the pool is empty.
     */
    fun getRandomPackage(): String {
        if (packageNames.isEmpty()) return "android"
        val shuffled = packageNames.shuffled()
        return shuffled.take(1).get(0)
    }

    /** Walks [fileDir] recursively and adds every non-empty file to [list], reporting each path. */
    fun collectFiles(fileDir: File, list: ArrayList<FcFile>, isOther: Boolean, onPath: (String) -> Unit) {
        // Every visited node, directory or file, is reported first with the storage root prefix
        // cut out, so /storage/emulated/0/DCIM becomes /DCIM. A kept file is then reported a
        // second time, with its full path.
        onPath(fileDir.absolutePath.replace("/storage/emulated/0", ""))
        if (fileDir.isDirectory) {
            val files = fileDir.listFiles()
            // listFiles gives null for a directory it cannot read, and such a directory adds
            // nothing.
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    collectFiles(file, list, isOther, onPath)
                }
            }
        } else if (fileDir.length() > 0L) {
            val fcFile = FcFile()
            fcFile.size = fileDir.length()
            onPath(fileDir.absolutePath)
            val name = fileDir.name
            fcFile.name = name
            fcFile.path = fileDir.absolutePath
            fcFile.lastModified = fileDir.lastModified()
            // With isOther set, every file goes to OTHER whatever its extension.
            if (isOther) {
                fcFile.type = FileType.OTHER
                fcFile.mimeType = MimeTypes.fromExtension(fileDir.extension)
            } else {
                val type: FileType
                // Only these four image and six video suffixes are recognised. Every other file,
                // audio included, becomes DOCUMENT with the generic MIME type.
                if (hasSuffix(name, ".jpg") || hasSuffix(name, ".png") || hasSuffix(name, ".jpeg") ||
                    hasSuffix(name, ".bmp")) {
                    fcFile.mimeType = MimeTypes.fromExtension(fileDir.extension)
                    type = FileType.IMAGE
                } else if (hasSuffix(name, ".mp4") || hasSuffix(name, ".avi") || hasSuffix(name, ".wmv") ||
                    hasSuffix(name, ".mpeg") || hasSuffix(name, ".mpg") || hasSuffix(name, ".mov")) {
                    fcFile.mimeType = MimeTypes.fromExtension(fileDir.extension)
                    type = FileType.VIDEO
                } else {
                    fcFile.mimeType = MimeTypes.GENERIC
                    type = FileType.DOCUMENT
                }
                fcFile.type = type
            }
            list.add(fcFile)
        }
    }

    fun isSmallImage(fcFile: FcFile): Boolean {
        // Needs an image MIME type and a size below 10,000 bytes: an image of 9,999 bytes
        // qualifies, one of exactly 10,000 does not.
        return isImageMime(fcFile.mimeType) && fcFile.size < 10000L
    }

    fun isInDownloads(fcFile: FcFile): Boolean {
        // A plain string-prefix test against the public Downloads path resolved at construction.
        return fcFile.path.startsWith(downloadsDirPath)
    }

    /**
     * On O and later, a path that is not a readable directory makes listDirectoryEntries throw,
     * and the exception reaches the caller. Before O, the same case returns true, because
     * listFiles gives null.
     */
    fun isEmptyDirectory(fcFile: FcFile): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val path = Paths.get(fcFile.path)
            path.listDirectoryEntries()
            if (path.listDirectoryEntries().isNotEmpty()) {
                return false
            }
        } else {
            val file = File(fcFile.path)
            if (file.listFiles() != null) {
                val files = file.listFiles()
                if (files.isNotEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    // The file walkers' names for the checks below and for the deep scan's running total.
    fun isResidualFile(fcFile: FcFile) = isScreenshot(fcFile)
    fun isCacheFile(fcFile: FcFile) = isSmallImage(fcFile)
    fun isScannableDirectory(fcFile: FcFile) = isEmptyDirectory(fcFile)
    fun shouldInclude(fcFile: FcFile) = isInDownloads(fcFile)
    var scannedSize: Long
        get() = deepTotal
        set(value) { deepTotal = value }

    /**
     * Needs an image MIME type and then a path under one of the two screenshot folders. An image
     * under DCIM/Screenshots counts on every version; the Pictures screenshot folder counts only
     * from Q.
     */
    fun isScreenshot(fcFile: FcFile): Boolean {
        if (!isImageMime(fcFile.mimeType)) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fcFile.path.startsWith(dirScreenShotPath1)) {
            return true
        }
        return fcFile.path.startsWith(dirScreenShotPath2)
    }

    /**
     * Visits each node before its children, depth first, calling onFile for every node including
     * the start. A null onFile still walks the whole tree. ScanState.isStopped is checked at each
     * node, so a stop request ends the walk at the next node visited.
     */
    fun walkFiles(file: File, onFile: ((File) -> Unit)?) {
        if (ScanState.isStopped) {
            return
        }
        onFile?.invoke(file)
        file.listFiles()?.forEach { walkFiles(it, onFile) }
    }

    /** Builds the grouped list: per type a header row followed by its files (largest first), then a footer row. */
    fun groupFilesByType() {
        val list = ArrayList<FcFile>()
        if (videoFiles.isNotEmpty()) {
            // Sorts the shared lists in place and overwrites each file's type with its group's
            // type.
            videoFiles.sortByDescending { it.size }
            videoFiles.forEach { it.type = FileType.VIDEO }
            val total = videoFiles.sumOf { it.size }
            // The header row carries the group's byte total and starts checked.
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.VIDEO))
            // The smallest file, last after sorting, is flagged isBottom to close its group.
            videoFiles[videoFiles.size - 1].isBottom = true
            list.addAll(videoFiles)
        }
        if (audioFiles.isNotEmpty()) {
            audioFiles.sortByDescending { it.size }
            audioFiles.forEach { it.type = FileType.AUDIO }
            val total = audioFiles.sumOf { it.size }
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.AUDIO))
            audioFiles[audioFiles.size - 1].isBottom = true
            list.addAll(audioFiles)
        }
        if (imageFiles.isNotEmpty()) {
            imageFiles.sortByDescending { it.size }
            imageFiles.forEach { it.type = FileType.IMAGE }
            val total = imageFiles.sumOf { it.size }
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.IMAGE))
            imageFiles[imageFiles.size - 1].isBottom = true
            list.addAll(imageFiles)
        }
        if (apkFiles.isNotEmpty()) {
            apkFiles.sortByDescending { it.size }
            apkFiles.forEach { it.type = FileType.APK }
            val total = apkFiles.sumOf { it.size }
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.APK))
            apkFiles[apkFiles.size - 1].isBottom = true
            list.addAll(apkFiles)
        }
        if (documentFiles.isNotEmpty()) {
            documentFiles.sortByDescending { it.size }
            documentFiles.forEach { it.type = FileType.DOCUMENT }
            val total = documentFiles.sumOf { it.size }
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.DOCUMENT))
            documentFiles[documentFiles.size - 1].isBottom = true
            list.addAll(documentFiles)
        }
        if (otherFiles.isNotEmpty()) {
            otherFiles.sortByDescending { it.size }
            otherFiles.forEach { it.type = FileType.OTHER }
            val total = otherFiles.sumOf { it.size }
            list.add(FcFile(mimeType = MimeTypes.HEADER, isTitle = true, isChecked = true, totalSize = total, type = FileType.OTHER))
            otherFiles[otherFiles.size - 1].isBottom = true
            list.addAll(otherFiles)
        }
        // A footer row always closes the list, so liveResult holds at least one element even when
        // every pool is empty.
        list.add(FcFile(type = FileType.NULL, isShowBottom = true))
        // Indexes are positions in the combined list, header rows included. Two videos and one
        // audio file give header 0, videos 1 and 2, header 3, audio 4 and footer 5.
        list.forEachIndexed { index, fcFile -> fcFile.index = index }
        // The posted list is new each time, but its FcFile objects are shared with the pools, so
        // later field changes show in both.
        liveResult.postValue(list)
    }

    /**
     * Collects the launcher apps that AppFilter keeps and that are not in the stopped state into a
     * shuffled, pre-checked boost list. It paces itself with delay and reports progress per app.
     * It suspends for about three seconds or longer and returns after onItemsUpdated. With no
     * apps, it reports an empty list at once.
     */
    suspend fun startScanProcess(callback: BoostScanCallback) {
        // pathList is cleared here and not refilled by this method.
        pathList.clear()
        boostList.clear()
        val pm = App.context.applicationContext.packageManager
        val launcherApps = getLauncherApps(App.context)
        val boostInfos = Collections.synchronizedList(mutableListOf<BoostItem>())
        val filteredApps = mutableListOf<ResolveInfo>()
        launcherApps.forEach { app ->
            if (!AppFilter.instance().isFiltered(app)) {
                filteredApps.add(app)
            }
        }
        val total = filteredApps.size
        var currentIndex = 0
        if (total <= 0) {
            callback.onItemsUpdated(boostInfos)
            return
        }
        // Spread the scan over about three seconds, at least 100 ms per app
        val delayIntervalX = 3000L / total
        val minDelay = if (delayIntervalX < 100) 100L else delayIntervalX
        for (app in filteredApps) {
            currentIndex++
            val appName = app.loadLabel(pm).toString()
            val pkgName = app.activityInfo.packageName
            // Progress is in thousandths: app 3 of 10 gives 300, and the last app gives 1000.
            callback.onStatusChanged(((currentIndex.toFloat() / total) * 1000).toInt(), pkgName)
            val appInfo = app.activityInfo.applicationInfo
            // Apps whose FLAG_STOPPED bit is set are left out; every kept item starts checked.
            if ((appInfo.flags and ApplicationInfo.FLAG_STOPPED) <= 0) {
                val item = BoostItem()
                item.checked = true
                item.label = appName
                item.pkgName = pkgName
                boostInfos.add(item)
            }
            // delay is cancellable, so cancelling the calling coroutine ends the scan here without
            // calling onItemsUpdated.
            delay(minDelay)
        }
        boostInfos.shuffle()
        // boostList becomes the same synchronized list handed to the callback, so changes made
        // through either are shared.
        boostList = boostInfos
        callback.onItemsUpdated(boostInfos)
    }

    // phone boost: packages stopped from the scanned list (PACKAGE_RESTARTED)
    val stoppedPackages = mutableListOf<String>()

    // speed test: ping (ms) and speeds (Mbps) of the last run, shown by the result screen
    var ping: Long = 0L
    var downloadSpeed: Float = 0f
    var uploadSpeed: Float = 0f

    override fun onCleared() {
    }

    // media
    // Image compression: the photos chosen on the list page, whether the preview shows a chosen
    // pair (rather than the bundled samples), and the bytes the last compression saved.
    val selectedImages = mutableListOf<PhotoFile>()
    var showCompressionPair = false
    var compressSize = 0L

    // Similar photos and deep clean: bytes selected for deletion; similar photos: the number of photos deleted.
    var selectedSize = 0L
    var similarCount = 0

    // deep clean
    // Large files: the total and the six groups (ordinal order of FileCategory) from
    // ScanLargeFilesJob, the list shown with its group titles, the flat list, and the picks to
    // delete.
    var totalSize = 0L
    var firstGroupFiles: MutableList<LargeFile> = arrayListOf()
    var secondGroupFiles: MutableList<LargeFile> = arrayListOf()
    var thirdGroupFiles: MutableList<LargeFile> = arrayListOf()
    var fourthGroupFiles: MutableList<LargeFile> = arrayListOf()
    var fifthGroupFiles: MutableList<LargeFile> = arrayListOf()
    var sixthGroupFiles: MutableList<LargeFile> = arrayListOf()
    val displayItemsLiveData = MutableLiveData<List<LargeFile>>()
    val largeFilesLiveData: LiveData<List<LargeFile>> = MutableLiveData()
    val filesToDelete = mutableListOf<LargeFile>()
    /** Sum of the large files on storage (LargeFilesSizeTask); the result screen's large-files row waits for it. */
    var largeFilesSize = 0L
    val largeFilesSizeLiveData = MutableLiveData<Long>()
    /**
     * The same object as largeFilesSizeLiveData, exposed as read-only LiveData.
     */
    val largeFilesLive: LiveData<Long> get() = largeFilesSizeLiveData
    /**
     * coroutineScope suspends until all that LargeFilesSizeTask launches in the given scope has
     * finished. A failure there cancels the rest and is rethrown to the caller.
     */
    suspend fun loadLargeFiles() = kotlinx.coroutines.coroutineScope { LargeFilesSizeTask(this@SharedViewModel)(this) }

    // junk clean
    /** Size of the junk the last junk clean deleted; the result screen shows it. */
    var mireRiaSize: Long = 0L
    /**
     * Delegates to mireRiaSize through the property reference, so both names read and write one
     * value.
     */
    var lastClearedSize by this::mireRiaSize
    /** Size the last deep clean freed; the result screen's deep-clean branch shows it. */
    var deepCleanSize: Long = 0L

    // Deep clean: totals of the normal and the deep storage scan, the directories walked so far,
    // the category lists its screens show (each one of the lists deleteSelectedFiles/deleteFiles
    // keep up to date: downloads are removed through deleteFiles), the images of the deep scan,
    // and the paths picked to delete.
    var junkTotal = 0L
    var deepTotal = 0L
    val scannedPaths: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val uselessApkList: MutableLiveData<List<FcFile>> get() = liveA
    val blurredImages: MutableLiveData<List<FcFile>> get() = liveB
    val downloadFiles: MutableLiveData<List<FcFile>> get() = liveC
    val emptyDirs: MutableLiveData<List<FcFile>> get() = liveD
    val audioList: MutableLiveData<List<FcFile>> get() = liveE
    val screenShots: MutableLiveData<List<FcFile>> get() = liveF
    val videoList: MutableLiveData<List<FcFile>> get() = liveG
    val deepCacheData = MutableLiveData<List<FcFile>>()
    /**
     * The map runs only while jfiEmpty is observed. Each liveD emission yields fresh
     * JunkFileItems, all unchecked, and a null list maps to an empty one.
     */
    val jfiEmpty: LiveData<List<JunkFileItem>> = Transformations.map(liveD) { list -> list.orEmpty().map { JunkFileItem(it, false) } }
    val selectedPaths = mutableListOf<String>()

    /**
     * After a delete in a list, lowers by selectedSize the total that the list's screen shows: the
     * deep scan's for from_fun 1, the normal scan's for from_fun 2, the social-app scan's without one.
     */
    fun lowerShownTotal(fromFun: Int?) {
        when (fromFun) {
            // For example, deepTotal 500 with selectedSize 120 becomes 380. No lower bound is
            // applied to any of the three totals.
            1 -> deepTotal -= selectedSize
            2 -> junkTotal -= selectedSize
            else -> totalSize -= selectedSize
        }
    }
    var onSafeBackListener: (() -> Unit)? = null
    // Social-app cleaner: every file found in the app's folders.
    val junkFiles = ArrayList<FcFile>()

    /**
     * After a deep walk: the audio files it found for the audio row; grouping by type also gives
     * each found file its FileType.
     */
    fun publishResults() {
        // audioList gets a copy, so later changes to the audioFiles pool do not alter the posted
        // list.
        audioList.postValue(audioFiles.toList())
        groupFilesByType()
    }
}
