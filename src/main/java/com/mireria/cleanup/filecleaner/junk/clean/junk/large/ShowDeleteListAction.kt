/*
 * Closes the dialog, copies every checked file item from the registry into the view model's delete
 * list and navigates to the delete screen.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.large

import app.dialog.LargeFilesDeleteDialog
import app.largefiles.FileItemRegistry
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R

class ShowDeleteListAction(private val fragment: LargeFilesFragment) : Function1<LargeFilesDeleteDialog, Unit> {
    override fun invoke(dialogArg: LargeFilesDeleteDialog) {
        dialogArg.dismissSafely()
        // Clearing first keeps repeated invocations from adding the same items twice.
        fragment.viewModel.filesToDelete.clear()
        val items = FileItemRegistry.items.filter { it.isChecked }
        fragment.viewModel.filesToDelete.addAll(items)
        NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(R.id.action_LargeFilesFragment_to_LargeFilesDeleteFragment)
    }
}
