/*
 * Holds a context and a nullable listener that NetworkStateCallback notifies of network gain or
 * loss.
 */
package app.tracking

import android.content.Context

class NetworkMonitor(@JvmField val context: Context) {
    @JvmField
    var listener: NetworkStateListener? = null

    interface NetworkStateListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }
}
