package callbacks

import androidx.core.os.bundleOf
import app.util.NavControllerUtils
import app.util.navigateSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs once the upload result is shown: after the one-second count-up it opens the result screen
 * in its speed-test form (from_type 20), which reads ping and speeds from the shared view model.
 */
class SpeedTestFinishedTask(private val fragment: SpeedTestFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        fragment.isTesting = false
        NavControllerUtils.findNavControllerOrNull(fragment)
            ?.navigateSafely(R.id.ResultFragment, bundleOf("from_type" to 20))
    }
}
