/*
 * Zero-argument action that launches navigateToCleanAfterAd in the fragment's lifecycle scope,
 * running it only while the fragment is resumed.
 */
package app.junk

import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class LaunchNavigateToCleanAfterAdAction(private val fragment: JunkScanFragment, private val bundle: Bundle?) : Function0<Unit> {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenResumed {
            navigateToCleanAfterAd(fragment, bundle)
        }
    }
}
