/*
 * Back handler for the delete screen, enabled from creation. While cleaning is under way it shows
 * the cleanProgress dialog; otherwise it does nothing, yet still consumes the back press.
 */
package app.largefiles

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesDeleteFragment

class LargeFilesBackCallback(private val fragment: LargeFilesDeleteFragment) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (fragment.cleaning) {
                fragment.cleanProgress.showSafely(fragment.parentFragmentManager)
            }
        }
    }
