package drasavio

import app.dialog.LargeFilesDeleteDialog
import app.util.Analytics

/**
 * Logs the delete-popup analytics event.
 */
object PopupLogger : (LargeFilesDeleteDialog) -> Unit {

    /**
     * This logs the event and closes the dialog. No files are removed here.
     */
    override fun invoke(it: LargeFilesDeleteDialog) {
        Analytics.logEvent2("AppMoni_Delete_Pop_Uns")
        it.dismissSafely()
    }
}
