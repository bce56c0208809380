package exitdialog

import app.dialog.QuitDialog
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment

/** The quit dialog's "view" button: opens the battery info scan (the destination the battery notification opens). */
class ScanListView(private val fragment: MainFragment, private val callback: ExitDialogBackCallback) : (QuitDialog) -> Unit {
    override fun invoke(dialog: QuitDialog) {
        dialog.dismissAllowingStateLoss()
        NavControllerUtils.findNavControllerOrNull(fragment)?.navigateSafely(R.id.DeviceInfoScanFragment)
    }
}
