/*
 * This holds one FirebaseRemoteConfig instance, obtained on the first getRemoteConfig call or the
 * first read of remoteConfigLazy.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfig {

    val remoteConfigLazy = lazy {
        FirebaseRemoteConfig.getInstance()
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfigLazy.value
    }

}
