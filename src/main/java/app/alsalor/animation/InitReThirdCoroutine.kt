/*
 * Waits 400 ms after the call, then on the main thread reveals llScreenItem and its viewDivScreen
 * divider, sliding both in with the view_right_enter animation.
 */
package app.alsalor.animation

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun InitReThirdCoroutine(alsaLorScanFragment: AlsaLorScanFragment, binding: MainHomeBinding) {
    delay(400)
    // Switch to the main thread to update the UI
    withContext(Dispatchers.Main) {
        // The animation is loaded from the fragment's context on the main thread, and one instance
        // is shared by both views so they move in step.
        val animation = AnimationUtils.loadAnimation(alsaLorScanFragment.context, R.anim.view_right_enter)
        binding.llScreenItem.visibility = View.VISIBLE
        binding.viewDivScreen.visibility = View.VISIBLE
        binding.llScreenItem.startAnimation(animation)
        binding.viewDivScreen.startAnimation(animation)
    }
}
