/*
 * Waits 500 ms, then makes the fragment's animation view visible; if the binding or view is null
 * by then, it does nothing.
 */
package app.junk

import android.view.View
import android.widget.ImageView
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

suspend fun interstitialFadeIn(fragment: MireRiaFragment) {
    delay(500L)
    val binding = fragment.binding
    val animationView: ImageView? = binding?.animationView
    animationView?.setVisibility(View.VISIBLE)
}
