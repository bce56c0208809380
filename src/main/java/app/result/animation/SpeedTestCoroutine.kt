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
        binding.firstCounter.text = "0"
        binding.firstCounter.text = format.format(0L).toString()
        // The last of these writes wins, so firstCounter shows the formatted zero during the
        // delay.
        binding.firstCounter.text = format.format(0L).toString()

        // Counting starts only after one full animation duration has passed.
        delay(fragment.animationDuration)

        val intAnimator = fragment.launchIntAnimator(
            0,
            fragment.sharedViewModel().intTarget.toInt(),
            duration = fragment.animationDuration,
            onUpdate = SpeedTestIntValueUpdater(binding)
        )
        // The int animator is started here explicitly and drives firstCounter from 0 up to
        // intTarget.
        intAnimator.start()

        // The first float target animates into secondCounter, not firstCounter.
        fragment.launchFloatAnimator(
            0f,
            fragment.sharedViewModel().firstFloatTarget,
            duration = fragment.animationDuration,
            onUpdate = SpeedTestFirstValueUpdater(binding, format)
        )
        // The second float target animates into thirdCounter.
        fragment.launchFloatAnimator(
            0f,
            fragment.sharedViewModel().secondFloatTarget,
            duration = fragment.animationDuration,
            onUpdate = SpeedTestSecondValueUpdater(binding, format)
        )
    }

    class SpeedTestIntValueUpdater(private val binding: SpeedTestResultBinding) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            // toInt truncates toward zero, so 3.9 is shown as "3".
            binding.firstCounter.text = num.toInt().toString()
        }
    }

    class SpeedTestFirstValueUpdater(
        private val binding: SpeedTestResultBinding,
        private val format: DecimalFormat
    ) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            // The shared DecimalFormat decides the decimals shown; for example, pattern "0.0"
            // shows 2.47f as "2.5".
            binding.secondCounter.text = format.format(num.toFloat()).toString()
        }
    }

    class SpeedTestSecondValueUpdater(
        private val binding: SpeedTestResultBinding,
        private val format: DecimalFormat
    ) : (Any?) -> Unit {
        override fun invoke(rawValue: Any?) {
            val num = rawValue as Number
            binding.thirdCounter.text = format.format(num.toFloat()).toString()
        }
    }
}
