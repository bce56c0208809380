package billing

import android.app.Activity
import android.widget.Toast
import app.util.Analytics
import app.util.BillingManager
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Outcome of the VIP purchase started from the VIP page. Like RestoreCallback, a success counts
 * only if the settings now report VIP; then the page closes.
 */
class PurchaseCallback(private val activity: Activity) : BillingManager.BillingCallback {
    override fun onError(message: String) {
        activity.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        Analytics.logEvent2("VIP_FAIL")
    }

    override fun onSuccess() {
        if (App.settings.vipStatus) {
            activity.runOnUiThread { activity.finish() }
        } else {
            onError(activity.getString(R.string.service_failed))
        }
    }
}
