package callback

import app.ui.binding.SplashBinding
import com.mireria.cleanup.filecleaner.junk.clean.splash.SplashActivity

/**
 * SplashActivity's counterpart of ProgressUpdateAction: moves the bar and, at exactly 4000, leaves
 * the splash.
 */
class SplashProgressListener(
    private val binding: SplashBinding,
    private val activity: SplashActivity
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if (binding.progressBar.progress != value) {
            binding.progressBar.progress = value
        }
        if (value == 4000) {
            SplashActivity.goToNextScreen(activity)
        }
    }
}
