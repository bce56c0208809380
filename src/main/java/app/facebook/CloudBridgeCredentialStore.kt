/*
 * Saves cloud bridge credentials from a map into private shared preferences, only when dataset ID,
 * endpoint and access key are all non-null, writing them as strings in one edit before calling
 * s_2.k with APP_EVENTS.
 */
package app.facebook

import android.content.Context
import b9.jf0
import h9.lb_2
import app.measurement.k0_2
import app.measurement.m0
import t5.d0_2
import t5.s_2

object CloudBridgeCredentialStore : k0_2 {

    @JvmField
    var initialized = false

    @JvmField
    val dispatcher = jf0(1)

    @JvmStatic
    fun saveCredentials(credentials: Map<String, *>) {
        val prefs = s_2.a().getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE
        ) ?: return

        val datasetID = credentials["dataset_id"]
        val endpoint = credentials["endpoint"]
        val accessKey = credentials["access_key"]

        // Credentials are only stored when all three values are present
        if (datasetID != null && endpoint != null && accessKey != null) {
            with(prefs.edit()) {
                putString("dataset_id", datasetID.toString())
                putString("endpoint", endpoint.toString())
                putString("access_key", accessKey.toString())
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so no success result is returned.
                apply()
            }
            s_2.k(d0_2.APP_EVENTS)
        }
    }

    override fun zza_4(): Any? {
        m0.b
        return lb_2.b.zza().zza()
    }
}
