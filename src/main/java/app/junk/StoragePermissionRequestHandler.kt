/*
 * Handles a storage permission answer: with true it requests storage permission again, passing
 * StoragePermissionResultHandler as the next step; with false it logs STO_PERM_FAIL and pops back
 * to MainFragment.
 */
package app.junk

import app.util.NavControllerUtils
import app.util.Analytics
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class StoragePermissionRequestHandler(private val fragment: JunkScanFragment) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.requestStoragePermission(StoragePermissionResultHandler(fragment))
        } else {
            Analytics.logEvent2("STO_PERM_FAIL")
            val navController = NavControllerUtils.findNavController(fragment)
            navController?.popBackStackSafely(R.id.MainFragment, false)
        }
    }
}
