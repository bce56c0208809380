/*
 * Animates the speed test results. After setting tvPing to a formatted zero and waiting one
 * animDuration, it starts an integer animator for ping and float animators for download and upload
 * speed, all with the same duration. Each nested updater receives the raw animated value, casts it
 * to Number and writes it to one text view. Ping is shown as a plain integer, and the speeds go
 * through the shared DecimalFormat.
 */
package app.result.animation

import app.ui.binding.SpeedTestResultBinding
import app.util.launchFloatAnimator
import app.util.launchIntAnimator
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.text.DecimalFormat

class SpeedTestCoroutine(
    private val binding: SpeedTestResultBinding,
    private val format: DecimalFormat,
    private val fragment: ResultFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        binding.tvPing.text = "0"
        binding.tvPing.text = format.format(0L).toString()
        // The last of these writes wins, so tvPing shows the formatted zero during the
        // delay.
        binding.tvPing.text = format.format(0L).toString()

        // Suspends for animDuration before any animation begins. If the scope is cancelled during
        // the wait, delay throws CancellationException and none of the animators are created.
        delay(fragment.animDuration)

        // The end value is ping converted with toInt, so this animator works in whole numbers.
        val intAnimator = fragment.launchIntAnimator(
            0,
            fragment.viewModelValue().ping.toInt(),
            duration = fragment.animDuration,
            onUpdate = SpeedTestIntValueUpdater(binding)
        )
        // The int animator is started here explicitly and drives tvPing from 0 up to
        // ping.
        intAnimator.start()

        // The download speed animates into tvDownload.
        fragment.launchFloatAnimator(
            0f,
            fragment.viewModelValue().downloadSpeed,
            duration = fragment.animDuration,
            onUpdate = SpeedTestFirstValueUpdater(binding, format)
        )
        // The upload speed animates into tvUpload.
        fragment.launchFloatAnimator(
            0f,
            fragment.viewModelValue().uploadSpeed,
            duration = fragment.animDuration,
            onUpdate = SpeedTestSecondValueUpdater(binding, format)
        )
    }

    /**
     * Writes the ping value as an integer string without the DecimalFormat. A value that is not a
     * Number throws ClassCastException.
     */
    class SpeedTestIntValueUpdater(private val binding: SpeedTestResultBinding) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            binding.tvPing.text = num.toInt().toString()
        }
    }

    class SpeedTestFirstValueUpdater(
        private val binding: SpeedTestResultBinding,
        private val format: DecimalFormat
    ) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            binding.tvDownload.text = format.format(num.toFloat()).toString()
        }
    }

    class SpeedTestSecondValueUpdater(
        private val binding: SpeedTestResultBinding,
        private val format: DecimalFormat
    ) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            binding.tvUpload.text = format.format(num.toFloat()).toString()
        }
    }
}
