package callbacks

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment

/**
 * Back on the speed test asks first: the fragment's sheet either stays (1) or returns home (2).
 */
class SpeedTestBackCallback(private val fragment: SpeedTestFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.progressDialog.showSafely(fragment.parentFragmentManager)
    }
}
