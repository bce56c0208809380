package exitdialog

import app.dialog.QuitDialog
import com.mireria.cleanup.filecleaner.junk.clean.home.MainFragment

/** The quit dialog's "cancel"-labelled button: closes the dialog and stays on the home screen. */
class IconLoader(private val fragment: MainFragment) : (QuitDialog) -> Unit {
    override fun invoke(dialog: QuitDialog) {
        dialog.dismissAllowingStateLoss()
    }
}
