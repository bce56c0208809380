package com.mireria.cleanup.filecleaner.junk.clean.result

import app.dialog.ResultExitDialog
import app.util.findNavControllerOrNull
import app.util.Analytics
import app.util.navigateSafely
import app.util.requestWidgetPin

class ResultNavigationCallback(private val fragment: ResultFragment) :
    Function2<ResultExitDialog, Int, Unit> {
    /**
     * Destination 2 goes home and leaves cleaning enabled; any other value disables cleaning
     * first.
     */
    override fun invoke(dialog: ResultExitDialog, destination: Int) {
        if (destination == 2) {
            dialog.dismissSafely()
            fragment.navigateHome()
            Analytics.logEvent("RES_HOME_CLK")
        } else {
            fragment.setCleanEnabled(false)
            // 0 sets resultState 3, asks to pin the widget if the dialog still has a context, and
            // ends the flow without dismissing here.
            if (destination == 0) {
                fragment.resultState = 3
                dialog.context?.requestWidgetPin()
                fragment.finishFlow()
            } else {
                // Any other value is a navigation id, passed on with the dialog's arguments.
                dialog.dismissSafely()
                dialog.findNavControllerOrNull()?.navigateSafely(destination, dialog.getArguments())
            }
        }
    }
}
