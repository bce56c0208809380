/*
 * Final step of the storage permission flow. When the grant result is true, it logs success and
 * navigates to the junk screen if a NavController is found; otherwise it logs the failure event. A
 * non-Boolean result throws ClassCastException.
 */
package app.result.animation

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class StoragePermissionResult(private val fragment: ResultFragment) : (Any?) -> Unit {
    override fun invoke(success: Any?) {
        val granted = success as Boolean
        if (granted) {
            Analytics.logEvent2("STO_PERM_SUC")
            NavControllerUtils.findNavController(this@StoragePermissionResult.fragment)?.navigateSafely(
                R.id.action_ResultFragment_to_JunkFragment
            )
        } else {
            Analytics.logEvent2("STO_PERM_FAIL")
        }
    }
}
