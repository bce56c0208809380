package callbacks

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the test when a network becomes available (once per run: isTesting) and shows the idle
 * screen when it is lost. The system calls these off the main thread.
 */
class SpeedTestNetworkCallback(private val fragment: SpeedTestFragment) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val b = fragment.binding ?: return@launch
            if (fragment.isTesting || !fragment.shouldRun) return@launch
            fragment.resetViews(fragment, b)
            fragment.isTesting = true
            fragment.loadNetworkInfo(fragment, b)
        }
    }

    override fun onLost(network: Network) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val b = fragment.binding ?: return@launch
            fragment.isTesting = false
            fragment.showIdleState(b, true)
        }
    }
}
