/*
 * Finds the scan fragment's nav controller and follows the JunkFragment-to-MireRiaFragment action
 * with the given bundle; does nothing when no controller is found.
 */
package app.junk

import android.os.Bundle
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

suspend fun navigateToCleanAfterAd(fragment: JunkScanFragment, bundle: Bundle?) {
    val navController = NavControllerUtils.findNavController(fragment)
    navController?.navigateSafely(R.id.action_JunkFragment_to_MireRiaFragment, bundle)
}
