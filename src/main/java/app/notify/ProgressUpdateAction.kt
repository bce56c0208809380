/*
 * Turns splash progress values into progress bar updates and finishes LoadingActivity once the
 * value reaches 4000.
 */
package app.notify

import app.ui.binding.SplashBinding
import com.mireria.cleanup.filecleaner.junk.clean.notify.LoadingActivity

class ProgressUpdateAction(
    private val binding: SplashBinding,
    private val activity: LoadingActivity
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if (binding.progressBar.progress != value) {
            binding.progressBar.progress = value
        }
        // Only an exact 4000 triggers this; a value that jumps past it does not.
        if (value == 4000) {
            LoadingActivity.finishLoading(activity)
        }
    }
}
