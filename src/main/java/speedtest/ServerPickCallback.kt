package speedtest

import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.utils.UrlInfo
import listener.SpeedTestListener
import java.util.Random

class ServerPickCallback(
    private val fragment: SpeedTestFragment
) : SpeedTestListener {

    override fun onError(message: String) {
        fragment.showErrorDialog()
    }

    /**
     * A null or empty list ends here without the error dialog or a ping.
     */
    override fun onResult(value: Any?) {
        val serverList = value as List<*>?
        if (serverList.isNullOrEmpty()) return

        // 从前三个服务器中随机选一个，不足三个时只在已有范围内选
        val randomIndex = Random().nextInt(minOf(3, serverList.size))
        // The chosen host becomes the base of the download and upload URLs, over plain HTTP with a
        // trailing slash.
        fragment.baseUrl = "http://" + (serverList[randomIndex] as UrlInfo).host + "/"

        // No ping once the test has been stopped.
        if (fragment.shouldRun) {
            fragment.pingServer(fragment)
        }
    }
}
