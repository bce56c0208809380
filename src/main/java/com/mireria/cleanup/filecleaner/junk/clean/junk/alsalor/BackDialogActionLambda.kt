/*
 * Handles PermissionSheetDialog clicks: which 1 only dismisses, and 2 dismisses and calls
 * navigateAfterScan, inside the dialog's lifecycleScope when App.settings.vipStatus is false and
 * directly otherwise. Other values do nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor

import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.App
import app.dialog.PermissionSheetDialog
import kotlinx.coroutines.launch

internal class BackDialogActionLambda(private val fragment: AlsaLorScanFragment) : Function2<PermissionSheetDialog, Int, Unit> {
	override fun invoke(dialog: PermissionSheetDialog, which: Int) {
		when (which) {
			1 -> dialog.dismissSafely()
			2 -> if (!App.settings.vipStatus) {
				dialog.lifecycleScope.launch {
					dialog.dismissSafely()
					AlsaLorScanFragment.navigateAfterScan(fragment)
				}
			} else {
				dialog.dismissSafely()
				AlsaLorScanFragment.navigateAfterScan(fragment)
			}
		}
	}
}
