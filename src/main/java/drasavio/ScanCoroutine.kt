/*
 * Marks the monitor as shown in settings and stores the current time, then starts two child
 * coroutines in the receiver scope. The first loads the app list and walks external storage for
 * archives. The second counts the title text from 0 to 100. Icons are disabled after five seconds
 * whether or not scanning has finished, and the function returns only after both children
 * complete.
 */
package drasavio

import android.os.Environment
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment.AppMonitorScanFragment
import app.monitor2.ApkItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.scan(fragment:AppMonitorScanFragment) {
    App.settings.appMonitorShow = true
    App.settings.mireRiaTime = System.currentTimeMillis()

    fragment.iconsEnabled = true

    // ---- Coroutine 1: Scanning + loading icons concurrently ----
    val scanJob = launch {
        // Each package reported by loadAppList is queued as an icon request with 0, and loading
        // starts if it is idle.
        fragment.viewModel.loadAppList { pkg ->
            fragment.iconQueue.add(AppMonitorScanFragment.IconRequest(0, pkg))
            if (!fragment.iconLoading) fragment.loadNextIcon()
        }

        // If the fragment is detached, the storage walk is skipped, because requireContext would
        // throw, and no pair is posted.
        if (fragment.isAdded) {
            val context = fragment.requireContext()
            val installed = mutableListOf<ApkItem>()
            val others = mutableListOf<ApkItem>()

            try {
                val file = Environment.getExternalStorageDirectory()
                fragment.forEachFile(
                    file,
                    ApkFileVisitor(context, installed, others,fragment)
                )
            } catch (e: Exception) {
                // A failure during the walk is printed and swallowed, so whatever was collected
                // before it is still posted.
                e.printStackTrace()
            }

            // postValue can be called from any thread, unlike setValue.
            fragment.viewModel.apkPairLive.postValue(installed to others)
        }
    }

    // ---- Coroutine 2: Updating title with percentage ----
    val updateTitleJob = launch {
        var p = 0
        // 101 steps with 50 ms between them take about five seconds, and each write happens on
        // Main because views need it.
        while (p <= 100) {
            withContext(Dispatchers.Main) {
                fragment.binding?.titleText?.text = p.toString()
            }
            p++
            delay(50)
        }
    }

    // ---- Stop icon loading after 5 seconds ----
    delay(5_000)
    fragment.iconsEnabled = false

    // Wait for everything to finish
    scanJob.join()
    updateTitleJob.join()
}
