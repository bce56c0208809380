/*
 * Lets AppMonitorScanFragment pop the navigation stack back to MainFragment, keeping MainFragment,
 * and does nothing without a nav controller.
 */
package drasavio

import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.appmonitor.fragment.AppMonitorScanFragment
import app.util.findNavControllerOrNull

// 返回到主界面
fun AppMonitorScanFragment.backHome(){
    findNavControllerOrNull()?.popBackStackSafely(R.id.MainFragment,false)
}
