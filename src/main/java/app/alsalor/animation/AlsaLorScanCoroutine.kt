/*
 * Runs one junk-scan pass for the scan fragment. It sets up the screen for either the deep
 * ("more") mode or the recommended mode, starts the per-category animation coroutines and asks for
 * storage permission if it is missing. It then runs a file-tree walk and a MediaStore-paced
 * progress loop side by side. Both jobs share one Ref.BooleanRef: the walk sets it after posting
 * its lists, and the progress loop reads it to speed up. Once both jobs are joined, the VIP dialog
 * is awaited, progress is pushed to 1000 and fragment.startScan() runs, with analytics events
 * logged before and after.
 */
package app.alsalor.animation

import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import app.util.NavControllerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.junk.scan.AscendingByE
import app.junk.scan.ByteSizeComparator
import app.junk.scan.CleanFlags
import app.junk.scan.DescendingByE
import app.junk.scan.DescendingByF
import app.junk.scan.DescendingByF2
import app.junk.scan.FileCollector
import app.junk.scan.FileScanAction
import app.junk.scan.FileSizeComparator
import app.junk.scan.FileTreeScanner
import app.junk.scan.FcFile
import app.junk.scan.ScanFileVisitor
import app.junk.scan.SizeOrderComparator
import app.util.AppFlags
import app.util.Analytics
import app.util.playLottieDefault
import app.util.popBackStackSafely
import app.util.requestPermissionSuspend
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.jvm.internal.Ref

/**
 * Holds only the fragment; all scan state lives on the fragment and its viewModel. run touches
 * views before its first withContext switch, so it is expected to start on the main thread.
 */
class AlsaLorScanCoroutine(private val fragment: AlsaLorScanFragment) {

    /**
     * Order matters here. Flags are reset first, then the UI is set up, then permission is
     * checked, and only then do the walk and the progress loop start. CleanFlags.isCleaned is set
     * to false so the progress loop does not stop on its first check.
     */
    suspend fun run(scope: CoroutineScope) {
        fragment.isScanning = true
        AppFlags.scanActive = false
        CleanFlags.isCleaned = false

        // Resetting animatedSize makes every pass count its size from zero.
        fragment.animatedSize = 0L
        val isDeepMode = fragment.isDeepMode
        val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.full_clean_pro_anim)
        val binding = fragment.binding
        // With a null binding the view setup and the animation coroutines are skipped, but
        // permission handling and scanning still run.
        if (binding != null) {
            binding.llAlsaLorScan.visibility = View.VISIBLE
            binding.rlScanned.visibility = View.GONE
            binding.fullScanTop.lottieViewScan.playLottieDefault("full_clean_scan.json")
            binding.toolbarClean.colorResId = R.color.black_2c
            binding.toolbarClean.setBackgroundResource(R.color.full_scanning_start)
            val selectColor = fragment.resources.getColor(R.color.full_select_color)
            val unselectColor = fragment.resources.getColor(R.color.full_unselect_color)
            val top = binding.fullScanTop
            // Deep mode paints tvMore with the select colour and tvRecommended with the unselect
            // colour; recommended mode does the reverse.
            top.tvRecommended.setTextColor(if (isDeepMode) unselectColor else selectColor)
            top.tvMore.setTextColor(if (!isDeepMode) unselectColor else selectColor)
            top.viewMore.visibility = if (isDeepMode) View.VISIBLE else View.GONE
            top.viewRecommended.visibility = if (isDeepMode) View.GONE else View.VISIBLE
            top.tvScan.text = fragment.getString(R.string.scanning_junk) + ":"
            if (isDeepMode) {
                top.tvMore.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                top.tvRecommended.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                top.tvRecommended.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                top.tvMore.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            if (isDeepMode) {
                binding.ivDownloadOk.visibility = View.GONE
                binding.ivAudioOk.visibility = View.GONE
                binding.ivVideoOk.visibility = View.GONE
                binding.panelSection.contentLayout.visibility = View.GONE
                binding.ivVideoOk.visibility = View.GONE
                binding.ivDownloadOk.visibility = View.GONE
                binding.previewContain.visibility = View.GONE
                binding.ivDownloadPro.startAnimation(animation)
                binding.ivAudioPro.startAnimation(animation)
                binding.ivVideoPro.startAnimation(animation)
                // These coroutines run on the fragment's lifecycleScope, not on the passed scope.
                // They are therefore not joined below and end with the fragment's lifecycle.
                fragment.lifecycleScope.launch(Dispatchers.IO) { initMoreScanCoroutine(fragment, binding) }
                fragment.lifecycleScope.launch(Dispatchers.IO) { delayedInitMoreCoroutine(fragment, binding) }
                fragment.lifecycleScope.launch(Dispatchers.IO) { InitMoreDelayCoroutine(fragment, binding) }
            } else {
                binding.ivScreenOk.visibility = View.GONE
                binding.ivApkOk.visibility = View.GONE
                binding.panelSection.contentLayout.visibility = View.GONE
                binding.ivBlurredOk.visibility = View.GONE
                binding.ivEmptyOk.visibility = View.GONE
                binding.previewContain.visibility = View.GONE
                binding.ivEmptyPro.startAnimation(animation)
                binding.ivScreenPro.startAnimation(animation)
                binding.ivBlurredPro.startAnimation(animation)
                binding.ivApkPro.startAnimation(animation)
                fragment.lifecycleScope.launch(Dispatchers.IO) { InitReFirstCoroutine(fragment, binding) }
                fragment.lifecycleScope.launch(Dispatchers.IO) { InitReSecondCoroutine(fragment, binding) }
                fragment.lifecycleScope.launch(Dispatchers.IO) { InitReThirdCoroutine(fragment, binding) }
                fragment.lifecycleScope.launch(Dispatchers.IO) { InitReFourthCoroutine(fragment, binding) }
            }
        }
        if (fragment.isDeepMode) {
            Analytics.logEvent2("DEEP_MORE_SCAN_PAGE")
        } else {
            Analytics.logEvent2("DEEP_SCAN_PAGE")
        }
        // If the request through the parent fragment manager or the follow-up wait returns false,
        // the page returns to MainFragment. No scan runs and skipAd is not set.
        if (!hasPermission()) {
            fragment.requireContext()
            val result = fragment.parentFragmentManager.requestPermissionSuspend()
            if (!result || !fragment.awaitStoragePermission()) {
                leaveToMain()
                return
            }
        }
        AppFlags.skipAd = true
        // This one mutable cell is written only by storageScanTask and read by scanMediaStore,
        // letting the two parallel jobs signal each other.
        val isFinish = Ref.BooleanRef()
        val storageJob = scope.launch(Dispatchers.IO) {
            storageScanTask(isFinish)
        }
        val mediaJob = scope.launch(Dispatchers.IO) {
            delayedScan(isFinish)
        }
        // Both joins must finish first, so the lists are posted and the progress loop has ended or
        // timed out before the dialog and the final update.
        storageJob.join()
        mediaJob.join()
        val vipResult = fragment.vipDialog.value.showAndAwait()
        withContext(Dispatchers.Main) {
            // 1000 is the top of the progress scale that scanMediaStore also counts toward.
            AlsaLorScanFragment.updateProgress(fragment,"",1000,isFinish.element, fragment.isDeepMode)
        }
        if (fragment.isDeepMode) {
            Analytics.logEvent2("DEEP_MORE_SCAN_SUC")
        } else {
            Analytics.logEvent2("DEEP_SCAN_SUC")
        }
        fragment.startScan()
        // A total that is null or equal to zero logs the matching "NONE" event; any positive total
        // logs nothing here.
        if (fragment.isDeepMode) {
            if (fragment.viewModel.deepTotal != null) {
                val value = fragment.viewModel.deepTotal
                if (value != null && value==0L){
                    Analytics.logEvent2("DEEP_MORE_NONE")
                }
            }else{
                Analytics.logEvent2("DEEP_MORE_NONE")
            }
        }else{
            if (fragment.viewModel.junkTotal != null) {
                val value = fragment.viewModel.junkTotal
                if (value != null && value==0L){
                    Analytics.logEvent2("DEEP_NONE")
                }
            }else{
                Analytics.logEvent2("DEEP_NONE")
            }
        }
    }

    /**
     * From Android R onward, all-files access is required. On older versions the
     * write-external-storage runtime permission is checked.
     */
    private fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                App.context, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Pops back to MainFragment and keeps it on the stack. If no NavController is found, only the
     * analytics event is logged.
     */
    private fun leaveToMain() {
        Analytics.logEvent2("DEEP_SCAN_RT")
        val navController = NavControllerUtils.findNavController(fragment) ?: return
        navController.popBackStackSafely(R.id.MainFragment, false)
    }

    /**
     * Walks the external storage root once, filling three lists in deep mode or four otherwise.
     * API 26 and up uses java.nio walkFileTree; older versions use viewModel.walkFiles. Any
     * exception during the walk is printed, and whatever was collected is still sorted and posted.
     */
    private fun storageScanTask(isFinish: Ref.BooleanRef) {
        val viewModel = fragment.viewModel
        if (fragment.isDeepMode) {
            // Resetting the total and creating fresh category lists keeps only this pass's
            // findings.
            viewModel.deepTotal = 0
            val tempJunk = mutableListOf<FcFile>()
            val Temp = mutableListOf<FcFile>()
            val tempLarge = mutableListOf<FcFile>()
            viewModel.videoFiles = ArrayList()
            viewModel.audioFiles = ArrayList()
            viewModel.imageFiles = ArrayList()
            viewModel.apkFiles = ArrayList()
            viewModel.documentFiles = ArrayList()
            viewModel.otherFiles = ArrayList()
            try {
                val externalRoot = Environment.getExternalStorageDirectory()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.walkFileTree(
                        Paths.get(externalRoot.absolutePath),
                        ScanFileVisitor(viewModel, tempJunk, Temp, tempLarge)
                    )
                } else {
                    viewModel.walkFiles(
                        externalRoot, FileScanAction(
                            viewModel, tempJunk, Temp, tempLarge
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Lists are sorted only when they hold more than one item. postValue is used because
            // this code runs on an IO thread.
            if (tempJunk.size > 1) tempJunk.sortWith(FileSizeComparator())
            viewModel.downloadFiles.postValue(tempJunk)

            if (Temp.size > 1) Temp.sortWith(ByteSizeComparator())
            viewModel.deepCacheData.postValue(Temp)

            if (tempLarge.size > 1) tempLarge.sortWith(SizeOrderComparator())
            viewModel.videoList.postValue(tempLarge)
            // publishResults runs only after all three deep lists have been posted.
            viewModel.publishResults()
        }else {
            // pathList is cleared and then given the root path, so it holds only this pass's root.
            viewModel.pathList.clear()
            viewModel.junkTotal = 0
            val junkItems = mutableListOf<FcFile>()
            val cacheItems = mutableListOf<FcFile>()
            val largeFiles = mutableListOf<FcFile>()
            val residualItems = mutableListOf<FcFile>()
            try {
                val externalRoot = Environment.getExternalStorageDirectory()
                viewModel.pathList.add(externalRoot.absolutePath)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.walkFileTree(
                        Paths.get(externalRoot.absolutePath),
                        FileTreeScanner(
                            viewModel,
                            junkItems,
                            residualItems,
                            largeFiles,
                            cacheItems,
                        )
                    )
                } else {
                    // The list order here differs from the FileTreeScanner call above. Any change
                    // must keep each list in the slot its constructor expects.
                    viewModel.walkFiles(
                        externalRoot, FileCollector(
                            viewModel,
                            residualItems,
                            cacheItems,
                            largeFiles,
                            junkItems,
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // junkItems is posted as emptyDirs, cacheItems as screenShots, largeFiles as
            // blurredImages and residualItems as uselessApkList.
            if (junkItems.isNotEmpty() && junkItems.size > 1) junkItems.sortWith(AscendingByE())
            viewModel.emptyDirs.postValue(junkItems)
            if (cacheItems.isNotEmpty() && cacheItems.size > 1) cacheItems.sortWith(DescendingByF())
            viewModel.screenShots.postValue(cacheItems)
            if (largeFiles.isNotEmpty() && largeFiles.size > 1) largeFiles.sortWith(DescendingByE())
            viewModel.blurredImages.postValue(largeFiles)
            if (residualItems.isNotEmpty() && residualItems.size > 1) residualItems.sortWith(
                DescendingByF2()
            )
            viewModel.uselessApkList.postValue(residualItems)
        }
        // The flag is set last, so the progress loop only speeds up after every list has been
        // posted.
        isFinish.element = true
    }

    /**
     * The progress loop is capped at 60 seconds.
     */
    private suspend fun delayedScan(isFinish: Ref.BooleanRef) {
        coroutineScope {
            withTimeout(60000) {
                scanMediaStore(isFinish)
            }
        }
    }

    /**
     * Moves the progress from 0 to 1000 by stepping through the MediaStore file count rather than
     * following the walk. Each step shows the last path the walk recorded.
     */
    private suspend fun scanMediaStore(isFinish: Ref.BooleanRef)  {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
            cursor = fragment.context?.getContentResolver()?.query(
                MediaStore.Files.getContentUri("external"), projection, null, null, null
            )
            // If there is no cursor, for example when the fragment has no context, the method ends
            // without any progress update.
            if (cursor == null) return
            val count = cursor.getCount()
            // The delay is chosen so the whole loop takes about 5 to 10 seconds. With 2000 files,
            // 5000/2000 gives 2 ms per step; with 8000 files, 10000/8000 gives 1 ms; at 10000 or
            // more, the delay stays 1 ms.
            var delayMillis = 1L
            if (count < 5000) {
                delayMillis = (5000 / maxOf(count, 1)).toLong()
            } else if (count < 10000) {
                delayMillis = 10000L / count
            }
            if (count > 0 && cursor.moveToFirst()) {
                var i = 0
                while (true) {
                    i++
                    val curr: Int = (i * 1f / count * 1000).toInt()
                    // The prefix is stripped from the latest scanned path; when no path is
                    // recorded yet, the text is empty.
                    val fpath: String =
                        fragment.viewModel.scannedPaths.lastOrNull().orEmpty().replace("/storage/emulated/0", "")
                    // Once the file walk has finished, the progress moves ahead faster
                    if (isFinish.element) i += 10
                    // Each step switches to Main for the view update and then waits delayMillis on
                    // this IO coroutine.
                    withContext(Dispatchers.Main) {
                        AlsaLorScanFragment.updateProgress(
                            fragment,
                            fpath,
                            curr,
                            isFinish.element,
                            fragment.isDeepMode
                        )
                    }
                    delay(delayMillis)
                    // The loop stops when every row has been counted, the scale is full, or a
                    // clean has been flagged elsewhere.
                    if (i >= count || curr >= 1000 || CleanFlags.isCleaned) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor on errors and on timeout cancellation as
            // well.
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
