package com.mireria.cleanup.filecleaner.junk.clean.notify

import app.dialog.PermissionSheetDialog

import app.util.popBackStackSafely

import app.util.findNavController

import com.mireria.cleanup.filecleaner.junk.clean.R

// Closes the back dialog and returns to the home screen
internal suspend fun navigateHome(backDialog: PermissionSheetDialog) {
    // The dialog is dismissed before the back stack is popped.
    backDialog.dismissSafely()
    // Passing false keeps NewHomeFragment on the back stack.
    backDialog.findNavController()?.popBackStackSafely(R.id.NewHomeFragment, false)
}
