package exitdialog

import app.dialog.QuitDialog
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment

/** The quit dialog's "view" button: opens the large-file scan, through its navigation action. */
class LargeFilesCancelListener(private val fragment: MainFragment, private val callback: ExitDialogBackCallback) : (QuitDialog) -> Unit {
    override fun invoke(dialog: QuitDialog) {
        dialog.dismissAllowingStateLoss()
        NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(R.id.action_NewHomeFragment_to_LargeFilesScanFragment)
    }
}
