package exitdialog

import app.dialog.QuitDialog

/** The quit dialog's "cancel"-labelled button: closes the dialog and stays on the home screen. */
class SimilarVm private constructor() : (QuitDialog) -> Unit {
    override fun invoke(dialog: QuitDialog) {
        dialog.dismissAllowingStateLoss()
    }

    companion object {
        val instance = SimilarVm()
    }
}
