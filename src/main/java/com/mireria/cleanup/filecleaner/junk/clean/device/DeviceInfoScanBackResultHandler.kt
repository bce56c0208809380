/*
 * Handles the scan sheet's result code. Code 1 dismisses the sheet, and code 2 launches the scan
 * timeout task in the sheet's lifecycle scope. Other values do nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.device

import androidx.lifecycle.lifecycleScope
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch

internal class DeviceInfoScanBackResultHandler(
    private val fragment: DeviceInfoScanFragment,
) : (PermissionSheetDialog, Int) -> Unit {
    override fun invoke(dialog: PermissionSheetDialog, result: Int) {
        when (result) {
            1 -> {
                dialog.dismissSafely()
            }
            2 -> {
                dialog.lifecycleScope.launch {
                    DeviceInfoScanBackTimeoutTask(fragment, dialog).run()
                }
            }
        }
    }
}
