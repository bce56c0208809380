/*
 * Hides the svga view, shows and starts the ad view while hiding the animation and title, keeps
 * the ad up for 1.7 seconds, then hides it, with every step skipped when the binding or view is
 * null.
 */
package app.junk

import android.view.View
import android.widget.ImageView
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

suspend fun interstitialFlow(fragment: MireRiaFragment) {
    val binding = fragment.binding
    val svgaView: ImageView? = binding?.svgaView
    svgaView?.setVisibility(8)

    val shownBinding = fragment.binding
    shownBinding?.adView?.setVisibility(View.VISIBLE)
    shownBinding?.animationView?.setVisibility(View.INVISIBLE)
    shownBinding?.titleText?.setVisibility(View.INVISIBLE)
    shownBinding?.adView?.start()

    delay(1700L)
    // The binding is read again after the delay because it may have changed while suspended.
    val hiddenBinding = fragment.binding
    hiddenBinding?.adView?.setVisibility(View.GONE)
    hiddenBinding?.adView?.setVisibility(View.INVISIBLE)
}
