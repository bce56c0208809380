/*
 * Final step of the storage permission flow: with true it logs STO_PERM_SUC, marks the fragment as
 * scanning, records the start time and starts the scan; with false it logs STO_PERM_FAIL and pops
 * back to MainFragment.
 */
package app.junk

import app.util.NavControllerUtils
import app.util.Analytics
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class StoragePermissionResultHandler(private val fragment: JunkScanFragment) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            Analytics.logEvent2("STO_PERM_SUC")
            fragment.scanning = true
            // Start time is wall-clock milliseconds since the epoch.
            fragment.scanStartTime = System.currentTimeMillis()
            fragment.startScan()
        } else {
            Analytics.logEvent2("STO_PERM_FAIL")
            val navController = NavControllerUtils.findNavController(fragment)
            navController?.popBackStackSafely(R.id.MainFragment, false)
        }
    }
}
