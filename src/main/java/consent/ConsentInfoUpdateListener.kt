package consent

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Both outcomes of the consent-information update started by the splash screens. On success the
 * consent form is shown if one is required; the answer is stored by the platform and read back
 * through canRequestAds(). A failure is only logged.
 */
class ConsentInfoUpdateListener(private val activity: Activity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) {
                Log.w("ConsentInfoUpdate", "${formError.errorCode}: ${formError.message}")
            }
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        Log.w("ConsentInfoUpdate", "${formError.errorCode}: ${formError.message}")
    }
}
