package app.junk

import android.os.Bundle
import com.facebook.appevents.p_2
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment

class LaunchNavigateToCleanAfterAdAction(private val fragment: JunkScanFragment, private val bundle: Bundle?) : Function0<Unit> {
    override fun invoke() {
        // The bundle is passed on to navigateToCleanAfterAd as given, inside the block given to i.
        p_2.a(fragment).i {
            navigateToCleanAfterAd(fragment, bundle)
        }
    }
}
