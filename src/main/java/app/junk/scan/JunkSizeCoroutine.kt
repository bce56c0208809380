/*
 * Computes total junk size by running three size queries concurrently on the IO dispatcher. It
 * then sums them, stores the total in totalJunkSize and posts it to sizeLiveData.
 */
package app.junk.scan

import app.junk.JunkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

suspend fun CoroutineScope.junkSizeCoroutine(viewModel: SharedViewModel) {
    // Each async has its own Job, so it is not a child of the receiver scope. Cancelling that
    // scope does not cancel these queries, and a failure is rethrown at await.
    val appsCache = async(Job() + Dispatchers.IO) {
        JunkManager.getOtherAppsCacheSize(viewModel.getApplication())
    }
    val fileJunk = async(Job() + Dispatchers.IO) {
        JunkManager.getApkFilesSize()
    }
    val adJunk = async(Job() + Dispatchers.IO) {
        JunkManager.computeCacheSize()
    }
    viewModel.totalJunkSize =
        appsCache.await() + fileJunk.await() + adJunk.await()
    viewModel.sizeLiveData.postValue(viewModel.totalJunkSize)
}
