package app.junk

import com.facebook.appevents.p_2
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.launch

suspend fun interstitialFlowLaunch(fragment: MireRiaFragment) {
    // The fade-in runs as its own coroutine, and this returns without waiting for it.
    p_2.a(fragment).launch {
        interstitialFadeIn(fragment)
    }
}
