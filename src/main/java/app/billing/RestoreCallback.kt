package app.billing

import android.app.Activity
import app.toast.ToastHelper
import app.util.Analytics
import app.util.BillingManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Outcome of the restore started from the VIP page. Like app.listeners.RestoreCallback, a success
 * counts only if the settings now report VIP; then the page closes.
 */
class RestoreCallback(private val activity: Activity) : BillingManager.BillingCallback {
    override fun onError(message: String) {
        activity.runOnUiThread {
            ToastHelper.show(activity, activity.getString(R.string.restores_failed))
        }
        Analytics.logEvent2("RESTORE_FAIL")
    }

    override fun onSuccess() {
        if (App.settings.vipStatus) {
            activity.runOnUiThread {
                ToastHelper.show(activity, activity.getString(R.string.restores_successful))
                activity.finish()
            }
            Analytics.logEvent2("RESTORE_SUC")
        } else {
            onError("")
        }
    }
}
