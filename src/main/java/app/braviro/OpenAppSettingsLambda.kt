/*
 * Handles a tap on a boost row. It logs PM_STOP_CLK, stores the item as the fragment's
 * currentCheck, sets two app flags, and opens the system app-details settings screen for the
 * item's package. Only on the first stop, a tip toast is shown 600 ms later.
 */
package app.braviro

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.util.AppFlags
import app.toast.ToastHelper
import app.util.Analytics
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenAppSettingsLambda(private val fragment: BoostScannedFragment) : (BoostItem) -> Unit {
    override fun invoke(item: BoostItem) {
        Analytics.logEvent2("PM_STOP_CLK")
        fragment.currentCheck = item
        // Both flags are set before startActivity, so they already hold by the time the settings
        // screen opens.
        AppFlags.skipLockOnResume = true
        AppFlags.showLock = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("package:" + item.pkgName)
        }
        fragment.startActivity(intent)
        if (App.settings.isFirstStop) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                delay(600)
                withContext(Dispatchers.Main) {
                    ToastHelper.show(fragment.activity, fragment.getString(R.string.boost_stop_app_tips))
                }
            }
            // The flag is cleared right after the delayed toast is scheduled, not when it shows,
            // so a later tap never schedules a second tip.
            App.settings.isFirstStop = false
        }
    }
}
