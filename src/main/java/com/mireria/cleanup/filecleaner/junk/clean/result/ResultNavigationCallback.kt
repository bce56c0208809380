package com.mireria.cleanup.filecleaner.junk.clean.result

import app.dialog.ResultExitDialog
import app.util.findNavControllerOrNull
import app.util.Analytics
import app.util.navigateSafely
import app.util.requestWidgetPin

class ResultNavigationCallback(private val fragment: ResultFragment) :
    Function2<ResultExitDialog, Int, Unit> {
    /**
     * Destination 2 goes home; any other value first clears leaveState, so the widget check of
     * the result screen is not skipped by an earlier pause.
     */
    override fun invoke(dialog: ResultExitDialog, destination: Int) {
        if (destination == 2) {
            dialog.dismissSafely()
            fragment.backToMain()
            Analytics.logEvent("RES_HOME_CLK")
        } else {
            fragment.leaveState = false
            // 0 sets pageState 3, asks to pin the widget if the dialog still has a context, and
            // ends the flow without dismissing here.
            if (destination == 0) {
                fragment.pageState = 3
                dialog.context?.requestWidgetPin()
                fragment.startCheckWidget()
            } else {
                // Any other value is a navigation id, passed on with the dialog's arguments.
                dialog.dismissSafely()
                dialog.findNavControllerOrNull()?.navigateSafely(destination, dialog.getArguments())
            }
        }
    }
}
