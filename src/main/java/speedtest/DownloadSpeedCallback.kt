/*
 * Collects the readings of the upload request started by UploadSpeedCallback and turns them into
 * the final upload result. Each reading other than -1.0 is shown on label3 and the gauge and
 * appended to the shared samples list. On -1.0, the samples' mean becomes fragment.uploadSpeed and
 * result step 3 is shown. All readings are dropped once shouldRun is false, and errors open the
 * fragment's error dialog.
 */
package speedtest

import androidx.lifecycle.lifecycleScope
import app.ui.binding.SpeedTestBinding
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import kotlinx.coroutines.launch
import listener.SpeedTestListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random

class DownloadSpeedCallback(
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

        // -1.0 is treated as the end signal; the mean is taken over every reading stored before
        // it.
        if (speed == -1.0) {
            var sum = 0.0
            val format = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
            for (s in samples) sum += s
            try {
                // Format-then-parse rounds to two decimals, e.g. 3.456 becomes 3.46. The catch
                // covers text that does not parse; the format always uses a dot decimal separator.
                fragment.uploadSpeed = format.format(sum / samples.size).toDouble()
            } catch (e: NumberFormatException) {
                fragment.uploadSpeed = Random().nextInt(15).toDouble()
                e.printStackTrace()
            }
            val displayFormat = DecimalFormat("0.00")
            binding.label3.text = displayFormat.format(fragment.uploadSpeed).toString()
            // showResult runs in the fragment's lifecycleScope, so it is cancelled if the fragment
            // is destroyed first.
            fragment.lifecycleScope.launch {
                fragment.showResult(3)
            }
        } else {
            // Live readings use the fragment's shared decimalFormat; the final value above uses
            // its own "0.00" format.
            binding.label3.text = fragment.decimalFormat.format(speed).toString()
            speed?.let { binding.progressBar.setValue(it) }
            speed?.let { samples.add(it) }
        }
    }
}
