/*
 * Runs deleteJob on the Default dispatcher and suspends until it and the jobs it launched have
 * finished.
 */
package app.junk.emptydir

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty.FCEmptyDirFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.deleteFileCoroutine(fragment: FCEmptyDirFragment){
    val bg = launch(Dispatchers.Default) {
        deleteJob(fragment)
    }
    // join waits for the launched job and its children, which include the Main-thread UI updates
    // in deleteJob.
    bg.join()
}
