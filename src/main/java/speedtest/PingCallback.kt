/*
 * Runs the ping phase of the speed test and then starts the download request. Each result is
 * stored in fragment.pingSamples at index fragment.mode, and pingServer is called again until
 * every slot is filled. The integer mean then becomes pingValue and result step 1 is shown. After
 * 1100 ms the screen switches to the download view, and a GET with size=25000000 is enqueued
 * through a DownloadCallback that wraps an UploadSpeedCallback and a fresh sample list.
 */
package speedtest

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.speedtest.DownloadCallback
import app.speedtest.SpeedTestClient
import app.ui.binding.SpeedTestBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import helper.PermissionUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.SpeedTestListener
import okhttp3.Request

class PingCallback(
    private val fragment: SpeedTestFragment,
    private val binding: SpeedTestBinding
) : SpeedTestListener {

    override fun onError(message: String) {
        fragment.showErrorDialog()
    }

    override fun onResult(value: Any?) {
        val responseTime = value as Long?
        if (!fragment.shouldRun) {
            return
        }

        // mode is the index of the next slot to fill; a null response time throws here.
        fragment.pingSamples[fragment.mode] = responseTime!!
        fragment.mode++
        if (fragment.mode < fragment.pingSamples.size) {
            fragment.pingServer(fragment)
        } else {
            // Resetting mode lets a later run start again from slot 0.
            fragment.mode = 0
            var sum = 0L
            for (sample in fragment.pingSamples) sum += sample
            binding.ivPing.clearAnimation()
            // Long division truncates: samples 40, 55 and 62 sum to 157 and give 52.
            fragment.pingValue = sum / fragment.pingSamples.size
            fragment.lifecycleScope.launch {
                fragment.showResult(1)

                // The pause keeps the ping result on screen before the view changes to the
                // download phase.
                delay(1100)
                // If the view was destroyed during the pause, binding is null and no download
                // starts.
                fragment.binding?.let { b ->
                    b.valueLabel.text = fragment.getString(R.string.speed_test_mbps)
                    fragment.startBlinkAnimation(b.ivDownload)
                    b.label3.visibility = View.VISIBLE
                    b.valueLabel.visibility = View.VISIBLE

                    val curve = fragment.baseUrl +
                        "download?nocache=" +
                        PermissionUtil.cacheBuster() +
                        "&guid=" + fragment.guid +
                        "&size=25000000"
                    val curveSamples = ArrayList<Double>()
                    val client = SpeedTestClient.getInstance()
                    val uploadCallback = UploadSpeedCallback(fragment, b, curveSamples)
                    val request = Request.Builder().url(curve).build()
                    // enqueue runs the call on OkHttp's dispatcher threads, so this coroutine does
                    // not wait for the download.
                    client.httpClient.newCall(request).enqueue(
                        DownloadCallback(client, uploadCallback)
                    )
                }
            }
        }
    }
}
