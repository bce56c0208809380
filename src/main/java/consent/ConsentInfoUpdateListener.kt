package consent

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Both outcomes of the consent-information update started by the splash screens. On success the
 * consent form is shown if one is required; the answer is stored by the platform and read back
 * through canRequestAds(). A failure is logged. done runs once the form is closed (or none was
 * needed) and after a failure.
 */
class ConsentInfoUpdateListener(private val activity: Activity, private val done: () -> Unit = {}) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) {
                Log.w("ConsentInfoUpdate", "${formError.errorCode}: ${formError.message}")
            }
            done()
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.w("ConsentInfoUpdate", "${formError.errorCode}: ${formError.message}")
        done()
    }
}
