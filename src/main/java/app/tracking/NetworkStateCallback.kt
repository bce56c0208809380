/*
 * Forwards network available and lost callbacks to the monitor's listener, read at each event;
 * while none is set, events are dropped.
 */
package app.tracking

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(@JvmField val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.listener?.onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        monitor.listener?.onNetworkLost()
    }

}
