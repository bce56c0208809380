/*
 * Collects the readings of the download request started by PingCallback, then starts the upload
 * request. Readings other than -1.0 go to label3, the gauge and the shared samples list. On -1.0,
 * their mean becomes fragment.downloadSpeed and result step 2 is shown. After 1100 ms, if the view
 * still exists, a multipart POST to the upload endpoint is enqueued. Its body and response
 * callback share one DownloadSpeedCallback with a new sample list, and that callback finishes the
 * test.
 */
package speedtest

import androidx.lifecycle.lifecycleScope
import app.speedtest.SpeedTestClient
import app.speedtest.StreamErrorCallback
import app.speedtest.UploadRequestBody
import app.ui.binding.SpeedTestBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import helper.PermissionUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.SpeedTestListener
import okhttp3.MultipartBody
import okhttp3.Request
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random
import java.util.UUID

class UploadSpeedCallback(
    private val fragment: SpeedTestFragment,
    private val binding: SpeedTestBinding,
    private val samples: ArrayList<Double>
) : SpeedTestListener {

    override fun onError(message: String) {
        fragment.showErrorDialog()
    }

    override fun onResult(value: Any?) {
        val speed = value as Double?
        if (!fragment.shouldRun) return

        // -1.0 is treated as the end signal; the mean covers every reading stored before it.
        if (speed == -1.0) {
            var sum = 0.0
            val format = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
            for (s in samples) sum += s
            try {
                // Format-then-parse rounds to two decimals, e.g. samples 10.0 and 12.5 give 11.25.
                // The symbols use a dot separator, so the text parses whatever the device locale.
                fragment.downloadSpeed = format.format(sum / samples.size).toDouble()
            } catch (e: NumberFormatException) {
                fragment.downloadSpeed = Random().nextInt(15).toDouble()
                e.printStackTrace()
            }

            // The final value is shown with the fragment's decimalFormat, while live readings
            // below use plain toString.
            val displayFormat = fragment.decimalFormat
            val displaySpeed = displayFormat.format(fragment.downloadSpeed)
            binding.label3.text = displaySpeed.toString()

            fragment.lifecycleScope.launch {
                fragment.showResult(2)

                // Keeps the download result on screen for 1100 ms before switching to the upload
                // view; the coroutine is cancelled along with the fragment's lifecycle.
                delay(1100)
                // A null binding means the view was destroyed during the pause, and no upload
                // starts.
                fragment.binding?.let { b ->
                    b.valueLabel.text = fragment.getString(R.string.speed_test_mbps)
                    fragment.startBlinkAnimation(b.ivUpload)

                    val custom = fragment.baseUrl +
                        "upload?" +
                        PermissionUtil.cacheBuster() +
                        "&guid=" + fragment.guid
                    val curveSamples = ArrayList<Double>()
                    val client = SpeedTestClient.getInstance()
                    val baseCallback = DownloadSpeedCallback(fragment, b, curveSamples)
                    // The body receives the same DownloadSpeedCallback instance that
                    // StreamErrorCallback gets below.
                    val uploadBody = UploadRequestBody(client, baseCallback)

                    // multipart 上传
                    val boundary = UUID.randomUUID().toString()
                    val multipartBody = MultipartBody.Builder(boundary)
                        .setType(MultipartBody.FORM)
                        .addPart(uploadBody)
                        .build()

                    // The fixed Content-Length of 25000000 matches the size requested by the
                    // download URL in PingCallback.
                    val request = Request.Builder()
                        .url(custom)
                        .addHeader("Content-Type", "application/octet-stream")
                        .addHeader("Content-Length", "25000000")
                        .post(multipartBody)
                        .build()

                    // Enqueued asynchronously, so the coroutine ends right away and later readings
                    // arrive through the callbacks.
                    client.httpClient.newCall(request).enqueue(
                        StreamErrorCallback(client, baseCallback)
                    )
                }
            }
        } else {
            // Live readings are shown unrounded with toString, not the two-decimal display format.
            binding.label3.text = speed.toString()
            speed?.let { binding.progressBar.setValue(it) }
            speed?.let { samples.add(it) }
        }
    }
}
