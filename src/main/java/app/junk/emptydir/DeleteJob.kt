/*
 * Deletes the checked rows of the empty-directory list. It records their paths and total size in
 * the view model, shows the cleaning header, deletes the files, waits 1.5 seconds and hides the
 * header again.
 */
package app.junk.emptydir

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty.FCEmptyDirFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.deleteJob(fragment: FCEmptyDirFragment) {
    val selected = fragment.adapter
        .currentList
        .filter { it.checked }

    val paths = selected.map { it.file.path }

    // The list is cleared first so that paths from an earlier run do not accumulate.
    fragment.viewModel.selectedPaths.clear()
    fragment.viewModel.selectedPaths.addAll(paths)

// ✅ tính size
    fragment.viewModel.selectedSize =
        fragment.adapter
            .currentList
            .filter { it.checked }
            .sumOf { it.file.size }

    launch(Dispatchers.Main) {
        showCleaningState(fragment)
    }

    fragment.viewModel.deleteSelectedFiles(
        fragment.viewModel.selectedPaths
    )

    // Keeps the cleaning animation on screen for at least 1.5 seconds after deleteSelectedFiles
    // returns.
    delay(1500)

    launch(Dispatchers.Main) {
        hideProgress(fragment)
    }
}
